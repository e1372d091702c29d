/*
 * Searches the board in the background for a possible move and tells the game when none is left. A
 * Swing timer fires every 50 ms. While checking is on and the board is marked changed, it runs
 * checkGame, which walks each board path through checkPath, checkPath2 and checkPath3 and stores
 * the first qualifying block as the hint. Game turns checking on only in setStatus for PLAYING,
 * and sets changed after fills and level starts.
 */
package data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public final class AI {
    private final Game game;
    private boolean checking;
    private boolean changed;
    private Block hintBlock;
    private final Timer timer;
    public AI(Game game) {
        this.game = game;
        setChecking(false);
        setChanged(false);
        // The Swing timer runs this on the event dispatch thread; several changes flagged between
        // ticks lead to a single scan.
        timer = new Timer(50, new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if(isChecking() && hasChanged()) {
                    checkGame(true);
                }
            }
        });
        timer.start();
    }

    protected void checkGame(final boolean notify) {
        // Clearing changed first means a change flagged during this scan triggers another scan on
        // a later tick; the hint is reset so a failed scan leaves none.
        setChanged(false);
        setHintBlock(null);
        Object[] paths = getGame().getBoard().trackPaths();
        for(int i = 0; i < paths.length; i++) {
            if(checkPath((Block[])paths[i])) return;
        }
        // Reached only when no path produced a hint; Game.blocked passes false here so it does not
        // re-enter itself.
        if(notify) {
            getGame().blocked();
        }
    }

    /**
     * Slides a window of three consecutive blocks along the path, so for A,B,C,D it tries (A,B,C)
     * then (B,C,D). Each all-movable window is handed to checkPath2; paths shorter than three
     * never match.
     */
    private boolean checkPath(Block[] path) {
        int l = path.length;
        if(l < 3) return false;
        Block[] ad = new Block[3], ad2 = new Block[2];
        for(int i = 0; i < l - 2; i++) {
            ad[0] = path[i];
            ad[1] = path[i + 1];
            ad[2] = path[i + 2];
            if(ad[0].isMovable() && ad[1].isMovable() && ad[2].isMovable()) {
                Block b = ad[2];
                ad2[0] = ad[0];
                ad2[1] = ad[1];
                if(b != null && checkPath2(ad2, b)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each movable neighbour of the window's third block, other than the window's first two, is
     * tried as the pivot for checkPath3.
     */
    private boolean checkPath2(Block[] ad, Block block) {
        Block[] adjacent = getGame().getBoard().getAdjacentBlocks(block);
        for(int i = 0; i < adjacent.length; i++) {
            if(adjacent[i] == null || !adjacent[i].isMovable()) continue;
            if(adjacent[i] == ad[0] || adjacent[i] == ad[1]) continue;
            if(checkPath3(ad[0], ad[1], adjacent[i])) return true;
        }
        return false;
    }

    /**
     * Records as the hint the first neighbour of b that is non-null, movable and neither b1 nor
     * b2, and returns true.
     */
    private boolean checkPath3(Block b1, Block b2, Block b) {
        Block[] ad = null;
        if(b == null) return false;
        if(b == b1 || b == b2) return false;
        if(!b.isMovable()) return false;
        ad = getGame().getBoard().getAdjacentBlocks(b);
        for(int i = 0; i < ad.length; i++) {
            if(ad[i] == null || ad[i] == b1 || ad[i] == b2) continue;
            if(!ad[i].isMovable()) continue;
            setHintBlock(ad[i]);
            return true;
        }
        return false;
    }

    public final Game getGame() {
        return game;
    }
    public Block getHintBlock() {
        return hintBlock;
    }
    public boolean hasChanged() {
        return changed;
    }
    public boolean isChecking() {
        return checking;
    }

    protected void setChanged(boolean changed) {
        this.changed = changed;
    }
    protected void setChecking(boolean checking) {
        this.checking = checking;
    }

    private void setHintBlock(Block hintBlock) {
        this.hintBlock = hintBlock;
    }
}
