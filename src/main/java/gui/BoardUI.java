/*
 * Draws a game board of lettered blocks as a Swing component and plays its animations. Each event
 * method sets state flags or block lists, then runs a frame loop on its caller's thread: it
 * advances ivAnimStep, calls paintImmediately and sleeps for what is left of the frame time, so
 * the caller blocks until the animation ends. paint reads those flags in a fixed priority and
 * hands off to one of the draw methods, which turn ivAnimStep into positions or alpha values.
 * getPoint maps cells to pixels and getLocation inverts it for mouse clicks, which go to
 * Board.playBlock. The per-step pixel speed is measured once, from the first move animation.
 */
package gui;

import data.Block;
import data.Board;
import data.Game;
import data.Location;
import data.Move;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public final class BoardUI extends JComponent {

/**
 * Pixels a block travels per animation step in drawMovedBlocks and drawGameLevelCompleted2;
 * eventBoardMovedBlocks picks one of these four the first time it runs.
 */
public static final int SPEED_SLOW=2;
public static final int SPEED_EASY=4;
public static final int SPEED_FAST=8;
public static final int SPEED_ZIP=12;
/**
 * Pixel edge of one cell, static and shared by every instance; getPoint, getLocation and both
 * checkClip overloads depend on it.
 */
public static int BLOCKSIZE=62;

final Board ivBoard;

private Block ivSelectedBlock;
/**
 * Holds Move objects; drawMovedBlocks removes finished moves, so the list passed in is emptied
 * during a move animation.
 */
private List ivMovedBlocks;
private Collection ivExplodedBlocks;
private int ivExplodedValue;
private boolean ivGameOver,ivGameMovesOver;
private String ivGameOverText;
private boolean ivGameLevelCompleted1,ivGameLevelCompleted2,
ivGameLevelCompleted3;

private int ivAnimSpeed=SPEED_SLOW;
private boolean ivAnimSpeedEvaluated=false;
/**
 * Current frame number of the running animation; each draw method reads it differently, as a blink
 * parity, a fraction of ivMaxAnimSteps or a pixel offset.
 */
private int ivAnimStep;
private int ivMaxAnimSteps;
private boolean ivFillBlocks;


public BoardUI(Board board) {
setOpaque(false);
setRequestFocusEnabled(false);
ivBoard=board;
initListeners();
}

/**
 * Union of the cells the blocks occupy now, used as the repaint clip for explosions; an empty
 * collection gives null.
 */
private Rectangle checkClip(Collection moved){
Iterator i;
Location l;
Rectangle r=null;
for(i=moved.iterator();i.hasNext();){
l=((Block)i.next()).getLocation();
if(r==null){
r=new Rectangle(getPoint(l.getCol(),l.getRow()),new
Dimension(BLOCKSIZE,BLOCKSIZE));
}
else r.add(new Rectangle(getPoint(l.getCol(),l.getRow()),new
Dimension(BLOCKSIZE,BLOCKSIZE)));
}
return r;
}

/**
 * Union of every move's source and target cell, so the clip covers the whole straight path between
 * them. A move with no source still contributes its target, which is how fill moves are clipped.
 * Java picks this overload whenever the argument's static type is List.
 */
private Rectangle checkClip(List moved){
int i;
Move m;
Location from,to;
Rectangle r=null;
for(i=0;i<moved.size();i++){
m=(Move)moved.get(i);
from=m.getSourceLocation();
to=m.getTargetLocation();
if(r==null){
if(from!=null) r=new Rectangle(getPoint(from.getCol(),from.getRow()),
                                            new Dimension(BLOCKSIZE,BLOCKSIZE));
else r=new Rectangle(getPoint(to.getCol(),to.getRow()),new
                         Dimension(BLOCKSIZE,BLOCKSIZE));
}
if(from!=null) r.add(new Rectangle(getPoint(from.getCol(),from.getRow()),new
Dimension(BLOCKSIZE,BLOCKSIZE)));
if(to!=null) r.add(new Rectangle(getPoint(to.getCol(),to.getRow()),new
Dimension(BLOCKSIZE,BLOCKSIZE)));
}
return r;
}

private void drawBackground(Graphics g){
if(getBoard().getGame().getType()==Game.HEXAGON){
}
}

private void drawExplodedBlocks(Graphics g){
Iterator i;
Block b;
Location l;
Point p;

// exploded blocks blink: drawn on odd steps only
if(ivAnimStep%2==0) return;
for(i=ivExplodedBlocks.iterator();i.hasNext();){
b=(Block)i.next();
l=b.getLocation();
p=getPoint(l.getCol(),l.getRow());
g.drawImage(Skin.getLetterGreen(b.getType()),p.x,p.y,null);
}
}

/**
 * Fades new blocks in at their targets with alpha = step/max; with 4 blocks max is 6, so step 3
 * draws at 0.5. The composite is reset afterwards so later drawing stays opaque.
 */
private void drawFillBlocks(Graphics g){
float alpha;
Block b;
Move m;
Point p;
Iterator iterator;
Graphics2D g2d;

iterator=ivMovedBlocks.iterator();
alpha=(float)ivAnimStep/ivMaxAnimSteps;
g2d=(Graphics2D)g;
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
alpha));
while(iterator.hasNext()){
m=(Move)iterator.next();
b=m.getBlock();
p=getPoint(m.getTargetLocation().getCol(),m.getTargetLocation().getRow());
g2d.drawImage(Skin.getLetterPurple(b.getType()),p.x,p.y,null);
}
g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));
}

/**
 * Text alpha rises linearly, step/50, over the 50 steps of eventGameLevelCompleted1.
 */
private void drawGameLevelCompleted1(Graphics g){
int x,y;
float alpha;
Point p;
String s;

alpha=(float)ivAnimStep/ivMaxAnimSteps;
s=ResMgr.translate("BOARDUI-LEVEL");
x=getWidth()/2;
y=getHeight()/2;
p=new Point(x,y);
Skin.drawText(g,this,s,Skin.getTextPolicy("GameUIBoard"),p,alpha);
}

/**
 * Shifts every block down by step*speed pixels; at SPEED_SLOW that is 2 pixels a frame. Once no
 * block is still above the bottom edge, clearing the flag ends the loop in
 * eventGameLevelCompleted2.
 */
private void drawGameLevelCompleted2(Graphics g){
int x,y;
boolean visible;
Block b;
Point p;

visible=true;
for(x=0;x<ivBoard.getCols();x++){
for(y=0;y<ivBoard.getRows();y++){
b=ivBoard.getBlock(x,y);
if(b==null) continue;
p=getPoint(x,y);
p.y+=ivAnimStep*ivAnimSpeed;
if(p.y<getHeight()){
g.drawImage(Skin.getLetterPurple(b.getType()),p.x,p.y,null);
visible=false;
}
}
}
if(visible) setGameLevelCompleted2(false);
}

/**
 * Phase flips every 75 steps: phase 0 brightens from 0.25 to 0.99, phase 1 dims from 1.0 to 0.26.
 * For example, step 80 is phase 1 with remainder 5, giving alpha 0.95. The final step is drawn
 * fully opaque, and the step number itself is printed as the second line.
 */
private void drawGameLevelCompleted3(Graphics g){
int x,y;
int phase;
float alpha;
String s1,s2;
Point p1,p2;

phase=(ivAnimStep/75)%2;
alpha=(ivAnimStep%75);
s1=ResMgr.translate("BOARDUI-BONUS");
s2=String.valueOf(ivAnimStep);
x=getWidth()/2;
y=getHeight()/2;
p1=new Point(x,y-20);
p2=new Point(x,y+20);
if(ivAnimStep==ivMaxAnimSteps) alpha=1.0f;
else if(phase==0) alpha=0.25f+alpha/100;
else alpha=1.0f-alpha/100;
Skin.drawText(g,this,s1,Skin.getTextPolicy("GameUIBoard"),p1,alpha);
Skin.drawText(g,this,s2,Skin.getTextPolicy("GameUIBoard"),p2,alpha);
}

/**
 * Text shows only on even steps, so it blinks; steps 2 through 20 give ten visible frames.
 */
private void drawGameMovesOver(Graphics g){
int x,y;
String s1;
Point p;

if(ivAnimStep%2==1) return;
s1=ResMgr.translate("BOARDUI-MOVES");
x=getWidth()/2;
y=getHeight()/2;
p=new Point(x,y);
Skin.drawText(g,this,s1,Skin.getTextPolicy("GameUIBoard"),p,1.0f);
}

private void drawGameOver(Graphics g){
int x,y;
String s1;
Point p;

if(ivAnimStep%2==1) return;
// The resource key is built from the reason passed to eventGameOver.
s1=ResMgr.translate("BOARDUI-"+getGameOverText());
x=getWidth()/2;
y=getHeight()/2;
p=new Point(x,y);
Skin.drawText(g,this,s1,Skin.getTextPolicy("GameUIBoard"),p,1.0f);
}

/**
 * Moves each block in a straight line: d = step*speed pixels along the longer axis, with the
 * shorter axis scaled in proportion. Square grid, BLOCKSIZE 62, move (0,0)->(2,1): xx=124, yy=62;
 * at step 10 and speed 2, d=20 gives (20,10). The block lands and is removed once d>=124. A move
 * whose source and target coincide has xf=0, so it lands at once and never divides by zero.
 */
private void drawMovedBlocks(Graphics g){
int x,y,xs,ys,xd,yd,xx,yy,xf;
int d;
Block b;
Iterator iterator;
Point ps,pd,p;
Move m;

iterator=ivMovedBlocks.iterator();
while(iterator.hasNext()){
m=(Move)iterator.next();
xs=m.getSourceLocation().getCol();
ys=m.getSourceLocation().getRow();
xd=m.getTargetLocation().getCol();
yd=m.getTargetLocation().getRow();
ps=getPoint(xs,ys);
pd=getPoint(xd,yd);
x=(pd.x<ps.x?-1:+1);
y=(pd.y<ps.y?-1:+1);
xx=Math.abs(pd.x-ps.x);
yy=Math.abs(pd.y-ps.y);
xf=Math.max(xx,yy);
b=m.getBlock();
d=ivAnimStep*ivAnimSpeed;
if(d>=xf) p=pd;
else if(xx>yy){
p=ps;
p.x+=x*d;
p.y+=y*(yy*d/xx);
}
else {
p=ps;
p.x+=x*(xx*d/yy);
p.y+=y*d;
}
// The board's own selection decides the green highlight, not ivSelectedBlock.
if(b==getBoard().getSelectedBlock()){
g.drawImage(Skin.getLetterGreen(b.getType()),p.x,p.y,null);
}
else g.drawImage(Skin.getLetterPurple(b.getType()),p.x,p.y,null);
// finished moves are dropped; the animation loop ends when the list is empty
if(d>=xf) iterator.remove();
}
}

/**
 * Blocks that are part of a running move are matched by identity and skipped, so they appear only
 * at their animated position.
 */
private void drawStaticBlocks(Graphics g){
int x,y;
int i;
boolean isMoved;
Block b;
Point p;

for(x=0;x<ivBoard.getCols();x++){
for(y=0;y<ivBoard.getRows();y++){
b=ivBoard.getBlock(x,y);
if(b==null) continue;
isMoved=false;
if(ivMovedBlocks!=null){
for(i=0;i<ivMovedBlocks.size();i++){
if((((Move)ivMovedBlocks.get(i)).getBlock())==b) isMoved=true;
}
}
if(!isMoved){
p=getPoint(x,y);
if(b==getBoard().getSelectedBlock()){
g.drawImage(Skin.getLetterGreen(b.getType()),p.x,p.y,null);
}
else g.drawImage(Skin.getLetterPurple(b.getType()),p.x,p.y,null);
}
}
}
}

/**
 * A null collection just clears the state. Otherwise steps 2..12 give 11 frames that alternate 150
 * ms and 300 ms, minus paint time; the blocks are visible on odd steps.
 */
protected void eventBoardExplodedBlocks(Collection blocks,int value){
Rectangle r;
setExplodedBlocks(blocks);
setExplodedValue(value);
if(blocks==null) return;
ivAnimStep=1;
ivMaxAnimSteps=12;
Skin.playSound("ClipExplodedBlocks");
r=checkClip(blocks);
while(ivAnimStep<ivMaxAnimSteps){
ivAnimStep++;
long beg=System.currentTimeMillis();
paintImmediately(r);
long delay=(ivAnimStep%2==0?150:300);
long end=System.currentTimeMillis();
delay=Math.max(0,delay-(end-beg));
try {Thread.sleep(delay);} catch(Exception e) {}
}
setExplodedBlocks(null);
setExplodedValue(0);
paintImmediately(0,0,getWidth(),getHeight());
}

/**
 * Frame count is 24/size, so more blocks fade faster: 4 blocks give 6 steps of 40 ms each.
 */
protected void eventBoardFillBlocks(List blocks){
Rectangle r;
setMovedBlocks(blocks);
setFillBlocks(true);
if(blocks==null) return;
ivAnimStep=1;
ivMaxAnimSteps=24/blocks.size();
Skin.playSound("ClipFillBlocks");
r=checkClip(blocks);
while(ivAnimStep<ivMaxAnimSteps){
ivAnimStep++;
long beg=System.currentTimeMillis();
paintImmediately(r);
long delay=40;
long end=System.currentTimeMillis();
delay=Math.max(0,delay-(end-beg));
try {Thread.sleep(delay);} catch(Exception e) {}
}
setFillBlocks(false);
setMovedBlocks(null);
paintImmediately(0,0,getWidth(),getHeight());
}

/**
 * Loops until drawMovedBlocks has removed every move, so the list must be mutable. Frames target 3
 * ms when dropping and 9 ms otherwise, with a 2 ms minimum sleep.
 */
protected void eventBoardMovedBlocks(List blocks,boolean dropblocks){
int delay;
Rectangle r;
long max;
setMovedBlocks(blocks);
if(blocks==null) return;
ivAnimStep=0;
Skin.playSound("ClipMovedBlocks");
max=0;
r=checkClip(blocks);
delay=dropblocks?3:9;
while(blocks.size()!=0) {
ivAnimStep++;
long beg=System.currentTimeMillis();
paintImmediately(r);
long end=System.currentTimeMillis();
max+=(end-beg);
long wait=Math.max(2,delay-(end-beg));
try {Thread.sleep(wait);} catch(Exception e) {}
}
// average paint time per step picks the animation speed once
max/=ivAnimStep;
if(!isAnimSpeedEvaluated()){
// Slower paints get larger pixel steps so the move needs fewer frames: an average of 10 ms selects
// SPEED_FAST (8 px), 3 ms selects SPEED_SLOW.
if(max>16){
setAnimSpeed(SPEED_ZIP);
System.out.println("BoardMovedBlocks ZIP "+max);
}			else if(max>8){
setAnimSpeed(SPEED_FAST);
System.out.println("BoardMovedBlocks FAST "+max);
}
else if(max>4){
setAnimSpeed(SPEED_EASY);
System.out.println("BoardMovedBlocks EASY "+max);
}
else {
setAnimSpeed(SPEED_SLOW);
System.out.println("BoardMovedBlocks SLOW "+max);
}
setAnimSpeedEvaluated(true);
}
if(dropblocks) Skin.playSound("ClipDropBlocks");
setMovedBlocks(null);
paintImmediately(0,0,getWidth(),getHeight());
}

protected void eventBoardSelectedBlock(Block block){
repaint();
}

/**
 * 21 frames at 150 ms while the static board stays drawn under the blinking text.
 */
protected void eventGameMovesOver(){
setGameMovesOver(true);
ivAnimStep=0;
ivMaxAnimSteps=21;
Skin.playSound("ClipGameMovesOver");
while(ivAnimStep<ivMaxAnimSteps){
ivAnimStep++;
long beg=System.currentTimeMillis();
paintImmediately(0,0,getWidth(),getHeight());
long delay=150;
long end=System.currentTimeMillis();
delay=Math.max(0,delay-(end-beg));
try {Thread.sleep(delay);} catch(Exception e) {}
}
setGameMovesOver(false);
}

/**
 * 20 frames at 200 ms, about four seconds, before the flag is cleared.
 */
protected void eventGameOver(String reason){
setGameOver(true);
setGameOverText(reason);
ivAnimStep=0;
ivMaxAnimSteps=20;
Skin.playSound("ClipGameOver");
while(ivAnimStep<ivMaxAnimSteps){
ivAnimStep++;
long beg=System.currentTimeMillis();
paintImmediately(0,0,getWidth(),getHeight());
long delay=200;
long end=System.currentTimeMillis();
delay=Math.max(0,delay-(end-beg));
try {Thread.sleep(delay);} catch(Exception e) {}
}
setGameOver(false);
}

/**
 * The other stage flags are cleared first because paint checks stages 2 and 3 before stage 1; 50
 * frames at 10 ms.
 */
protected void eventGameLevelCompleted1(){
setGameLevelCompleted1(true);
setGameLevelCompleted2(false);
setGameLevelCompleted3(false);
ivAnimStep=0;
ivMaxAnimSteps=50;
Skin.playSound("ClipStage1");
while(ivAnimStep<ivMaxAnimSteps){
ivAnimStep++;
long beg=System.currentTimeMillis();
paintImmediately(0,0,getWidth(),getHeight());
long delay=10;
long end=System.currentTimeMillis();
delay=Math.max(0,delay-(end-beg));
try {Thread.sleep(delay);} catch(Exception e) {}
}
setGameLevelCompleted1(false);
}

protected void eventGameLevelCompleted2(){
setGameLevelCompleted1(false);
setGameLevelCompleted2(true);
setGameLevelCompleted3(false);
ivAnimStep=0;
Skin.playSound("ClipStage2");
// runs until drawGameLevelCompleted2 has moved every block off the board
while(isGameLevelCompleted2()){
ivAnimStep++;
long beg=System.currentTimeMillis();
paintImmediately(0,0,getWidth(),getHeight());
long delay=2;
long end=System.currentTimeMillis();
delay=Math.max(0,delay-(end-beg));
try {Thread.sleep(delay);} catch(Exception e) {}
}
setGameLevelCompleted2(false);
}

/**
 * Draws a single frame with step values supplied by the caller; any repeated stepping happens
 * outside this method.
 */
protected void eventGameLevelCompleted3(int animstep,int maxanimsteps){
setGameLevelCompleted1(false);
setGameLevelCompleted2(false);
setGameLevelCompleted3(true);
ivAnimStep=animstep;
ivMaxAnimSteps=maxanimsteps;
Skin.playSound("ClipStage3");
paintImmediately(0,0,getWidth(),getHeight());
setGameLevelCompleted3(false);
}

private long getAnimSpeed(){
return ivAnimSpeed;
}

public Board getBoard() {
return ivBoard;
}

private Collection getExplodedBlocks(){
return ivExplodedBlocks;
}

private int getExplodedValue(){
return ivExplodedValue;
}

private String getGameOverText(){
return ivGameOverText;
}

/**
 * Inverse of getPoint. In hexagon layout even columns start BLOCKSIZE/4 down and odd columns 3/4
 * down, and clicks in those top or bottom margins return null. With 62: x=70, y=100 is column 1,
 * and (100-46)/62 gives row 0, matching getPoint(1,0).y = 46.
 */
final Point getLocation(int x,int y){
int cols,rows;

// a square game is a plain grid; otherwise odd columns sit half a block lower
if(getBoard().getGame().getType()==Game.SQUARE){
return new Point(x/BLOCKSIZE,y/BLOCKSIZE);
}
cols=x/BLOCKSIZE;
if(cols%2==0){
if(y<BLOCKSIZE/4) return null;
if(y>=getHeight()-BLOCKSIZE*3/4) return null;
rows=(y-BLOCKSIZE/4)/BLOCKSIZE;
}
else {
if(y<BLOCKSIZE*3/4) return null;
if(y>=getHeight()-BLOCKSIZE/4) return null;
rows=(y-BLOCKSIZE*3/4)/BLOCKSIZE;
}
return new Point(cols,rows);
}

private List getMovedBlocks(){
return ivMovedBlocks;
}

/**
 * In hexagon layout every row is shifted down BLOCKSIZE/4, and odd columns another half block:
 * with 62, cell (3,2) is at (186, 124+15+31=170).
 */
private Point getPoint(int x,int y){
Point p;

if(getBoard().getGame().getType()==Game.SQUARE){
p=new Point(x*BLOCKSIZE,y*BLOCKSIZE);
}
else {
p=new Point(x*BLOCKSIZE,(y*BLOCKSIZE)+BLOCKSIZE/4);
if(x%2==1) p.y+=BLOCKSIZE/2;
}
return p;
}

private Block getSelectedBlock(){
return ivSelectedBlock;
}

/**
 * A click is mapped to a cell, and the block found there is handed to the board to play.
 */
private void initListeners(){
addMouseListener(new MouseAdapter() {
public void mousePressed(MouseEvent e){
Point p;
if(ivBoard==null) return;
// Clicks are ignored unless the game is playing or when they fall outside any cell.
if(ivBoard.getGame().getStatus()!=Game.PLAYING) return;
p=getLocation(e.getX(),e.getY());
if(p==null){
return;
}
ivBoard.playBlock(ivBoard.getBlock(p.x,p.y));
}
});
}

private boolean isAnimSpeedEvaluated(){
return ivAnimSpeedEvaluated;
}

private boolean isFillBlocks(){
return ivFillBlocks;
}

private boolean isGameLevelCompleted1(){
return ivGameLevelCompleted1;
}

private boolean isGameLevelCompleted2(){
return ivGameLevelCompleted2;
}

private boolean isGameLevelCompleted3(){
return ivGameLevelCompleted3;
}

private boolean isGameMovesOver(){
return ivGameMovesOver;
}

private boolean isGameOver(){
return ivGameOver;
}

/**
 * Level stages 2 and 3 replace the board entirely. Stage 1, game over and moves over draw over the
 * static blocks and stop there. Otherwise the fill or move animation is drawn, then any explosion
 * on top.
 */
public void paint(Graphics g) {
if(ivBoard==null) return;
drawBackground(g);
if(isGameLevelCompleted2()){
drawGameLevelCompleted2(g);
return;
}
if(isGameLevelCompleted3()){
drawGameLevelCompleted3(g);
return;
}
drawStaticBlocks(g);
if(isGameLevelCompleted1()){
drawGameLevelCompleted1(g);
return;
}
if(isGameOver()){
drawGameOver(g);
return;
}
else if(isGameMovesOver()){
drawGameMovesOver(g);
return;
}
if(ivMovedBlocks!=null){
if(isFillBlocks()) drawFillBlocks(g);
else drawMovedBlocks(g);
}
if(ivExplodedBlocks!=null) drawExplodedBlocks(g);
}

/**
 * Uses repaint, which only schedules a paint, rather than the blocking paintImmediately the
 * animations use.
 */
protected void reset(){
setSelectedBlock(null);
setMovedBlocks(null);
setExplodedBlocks(null);
setExplodedValue(0);
setGameOver(false);
setGameLevelCompleted1(false);
setGameLevelCompleted2(false);
setGameLevelCompleted3(false);
repaint();
}

protected void setAnimSpeed(int animspeed){
ivAnimSpeed=animspeed;
}

protected void setAnimSpeedEvaluated(boolean animspeedevaluated){
ivAnimSpeedEvaluated=animspeedevaluated;
}

private void setExplodedBlocks(Collection blocks){
ivExplodedBlocks=blocks;
}

private void setExplodedValue(int explodedvalue){
ivExplodedValue=explodedvalue;
}

private void setFillBlocks(boolean fillblocks){
ivFillBlocks=fillblocks;
}

private void setGameOver(boolean gameover){
ivGameOver=gameover;
}

private void setGameMovesOver(boolean gamemovesover){
ivGameMovesOver=gamemovesover;
}

private void setGameOverText(String text){
ivGameOverText=text;
}

private void setGameLevelCompleted1(boolean stage){
ivGameLevelCompleted1=stage;
}

private void setGameLevelCompleted2(boolean stage){
ivGameLevelCompleted2=stage;
}

private void setGameLevelCompleted3(boolean stage){
ivGameLevelCompleted3=stage;
}

private void setMovedBlocks(List blocks){
ivMovedBlocks=blocks;
}

private void setSelectedBlock(Block block){
ivSelectedBlock=block;
}

protected void updateSkin(int type,int difficulty){
// The bounds key joins the type and difficulty. For example, type 1 and difficulty 0 give
// "GameUIBoard10".
setBounds(Skin.getBounds("GameUIBoard"+type+difficulty));
repaint();
}

}
