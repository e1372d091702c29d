/*
 * Turns board changes into game events for one listener, runs the level cycle and manages the time
 * bonus. Board events reach boardChanged and are re-sent as GameEvents. Explosions update the
 * Score and may complete a level, which pauses, banks the bonus and calls nextLevel to rebuild the
 * board and resume play. A Swing timer, faster each level, drains the bonus while word explosions
 * refill it; the game ends when the bonus hits zero or the AI finds no move.
 */
package data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

import javax.swing.Timer;

public final class Game {
    private int type;
    private int status;
    private int difficulty;
    private int blocks;
    public static final int SQUARE = 0;
    public static final int HEXAGON = 1;
    public static final int STOPPED = 0;
    public static final int PLAYING = 1;
    public static final int PAUSED = 2;
    public static final int EASY = 0;
    public static final int HARD = 1;
    public static final int MIN_BLOCKS_TO_EXPLODE = 5;
    /**
     * Refilled with 26 new blocks by each Game constructor; being static, the array is shared by
     * all games.
     */
    protected static final Block[] DEFAULT_BLOCKS = new Block[26];
    protected static final Random RAND = new Random();
    private final Board board;
    private final Score score;
    private final Timer scoreTimer;
    private int scoreTimerBonus;
    private final AI ai;
    private GameListener listener;
    private final Dico dico;

    /**
     * The score timer is created but not started, since setStatus starts it. The AI's own timer
     * runs from here but scans nothing until checking is turned on.
     */
    public Game(TreeSet words) {
        generateDefaultBlocks();
        board = new Board(this);
        score = new Score();
        scoreTimer = new Timer(1000, new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                updateScoreTime(-1);
            }
         });
        ai = new AI(this);
        dico = new Dico(this, words);
    }

    /**
     * Checking is switched off before the listener hears GAME_MOVES_OVER. If neither the listener
     * nor clearStatics turned it back on, the AI rescans without notifying and the game ends with
     * GAME_TIME_OVER.
     */
    protected void blocked() {
        getAI().setChecking(false);
        fireGameEvent(new GameEvent(GameEvent.GAME_MOVES_OVER, getScore()));
        getBoard().clearStatics();
        if(!getAI().isChecking()) {
            getAI().checkGame(false);
            doGameOver(GameEvent.GAME_TIME_OVER);
        }
    }

    public void boardChanged(BoardEvent event) {
        switch(event.getType()) {
            case BoardEvent.SELECTED_BLOCK:
                doBoardSelectedBlock(event);
                break;
            case BoardEvent.SWAP_BLOCKS:
                doBoardSwapBlocks(event);
                break;
            case BoardEvent.DROP_BLOCKS:
                doBoardDropBlocks(event);
                break;
            case BoardEvent.EXPLODED_BLOCKS:
                doBoardExplodedBlocks(event);
                break;
            case BoardEvent.FILL_BLOCKS:
                doBoardFillBlocks(event);
                break;
            case BoardEvent.SHIFT_BLOCKS:
                doBoardShiftBlocks(event);
                break;
        }
    }

    private void doBoardDropBlocks(BoardEvent gbe) {
        fireGameEvent(new GameEvent(GameEvent.BOARD_DROP_BLOCKS, gbe.getMovedBlocks()));
    }

    private void doBoardExplodedBlocks(BoardEvent gbe) {
        // The set must be non-empty, because its first block decides whether the whole group is
        // fixed. Fixed groups score nothing and leave the block count unchanged.
        Object[] blocks = gbe.getExplodedBlocks().toArray();
        int blocksSize = blocks.length;
        boolean fixed = !((Block)blocks[0]).isMovable();
        List words = gbe.getExplodedWords();
        int explodedValue = getScore().getExplodedValue(words, fixed, getDifficulty() + 1);
        getScore().updateBlocks(blocksSize, explodedValue ,fixed);
        fireGameEvent(new GameEvent(gbe.getExplodedBlocks(), explodedValue, getScore()));
        // Each word adds 2, which becomes 8 on the bonus accumulator; two words from an empty
        // accumulator at level 1 give 16, worth two 5-point steps.
        if(words != null && !words.isEmpty())
            updateScoreTime(words.size() * 2);

        if(getScore().getBlocks() <= 0) {
            doLevelCompleted();
        }
    }

    private void doBoardFillBlocks(BoardEvent gbe) {
        fireGameEvent(new GameEvent(GameEvent.BOARD_FILL_BLOCKS, gbe.getMovedBlocks()));
        // Marks the board changed so the AI's next tick looks for a move on the refilled board.
        getAI().setChanged(true);
    }

    private void doBoardSelectedBlock(BoardEvent gameBoardEvent) {
        fireGameEvent(new GameEvent(gameBoardEvent.getSelectedBlock()));
    }

    private void doBoardShiftBlocks(BoardEvent gbe) {
        fireGameEvent(new GameEvent(GameEvent.BOARD_SHIFT_BLOCKS, gbe.getMovedBlocks()));
    }

    private void doBoardSwapBlocks(BoardEvent gbe) {
        fireGameEvent(new GameEvent(GameEvent.BOARD_SWAP_BLOCKS, gbe.getMovedBlocks()));
    }

    private void doGameOver(int gameEvent) {
        setStatus(Game.STOPPED);
        fireGameEvent(new GameEvent(gameEvent, getScore()));
    }

    private void doLevelCompleted() {
        // Pausing stops the score timer and AI checking while the bonus is banked at difficulty+1
        // times and the next level is built. nextLevel returns to PLAYING before LEVEL_STARTED is
        // sent.
        setStatus(Game.PAUSED);
        getScore().updateBonus(getDifficulty() + 1);
        fireGameEvent(new GameEvent(GameEvent.LEVEL_COMPLETED, getScore()));
        nextLevel();
        fireGameEvent(new GameEvent(GameEvent.LEVEL_STARTED, getScore()));
    }

    private void fireGameEvent(GameEvent gameEvent) {
        if(listener != null)
            listener.gameChanged(gameEvent);
    }

    private void generateDefaultBlocks() {
        for(int i = 0; i < DEFAULT_BLOCKS.length; i++) {
            DEFAULT_BLOCKS[i] = new Block(i, true);
        }
    }
    private final AI getAI() {
        return ai;
    }
    public int getBlocks() {
        return blocks;
    }
    public final Board getBoard() {
        return board;
    }
    public final Dico getDico() {
        return dico;
    }
    public int getDifficulty() {
        return difficulty;
    }
    public GameListener getListener() {
        return listener;
    }
    public final Score getScore() {
        return score;
    }
    public final Timer getScoreTimer() {
        return scoreTimer;
    }
    public int getScoreTimerBonus() {
        return scoreTimerBonus;
    }
    public int getStatus() {
        return status;
    }
    public int getType() {
        return type;
    }

    public void nextLevel() {
        // Score level is 0 after reset, so the first call builds level 1. The tick delay shrinks
        // 10% per level, truncated to int at each step: 2000, 1800, 1620 ms for levels 1 to 3.
        int l = getScore().getLevel() + 1;
        int p = 2000;
        for(int i = 2; i <= l; i++) {
            p *= .9f;
        }

        getScoreTimer().setDelay(p);
        scoreTimerBonus = 0;
        // Block quota grows per level: 36, 42, 48 on EASY and 49, 56, 63 on HARD. Any other
        // difficulty keeps the previous quota.
        if(difficulty == EASY) setBlocks(36 + (l - 1) * 6);
        else if(difficulty == HARD) setBlocks(49 + (l - 1) * 7);
        getBoard().nextLevel(l);
        final long TOTAL = getScore().getTotal();
        // The time bonus starts at 100 and drops by 5 per level, down to a floor of 25 reached at
        // level 16.
        final long BONUS = Math.max(25, 100 - 5 * (l - 1));
        final int BLOCKS = getBlocks();
        getScore().reset(TOTAL, l, BONUS, BLOCKS);
        setStatus(PLAYING);
        // Forces an AI scan of the new board now that PLAYING has enabled checking.
        getAI().setChanged(true);
        fireGameEvent(new GameEvent(GameEvent.SCORE_UPDATED, getScore()));
    }

    public void pause() {
        // Only PLAYING and PAUSED swap with each other, so a stopped game cannot be resumed.
        if(status == PLAYING)
            setStatus(PAUSED);
    }

    public void resume() {
        if(status == PAUSED)
            setStatus(PLAYING);
    }

    private void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setListener(GameListener listener) {
        this.listener = listener;
    }
    private void setBlocks(int blocks) {
        this.blocks = blocks;
    }
    private void setStatus(int status) {
        // An unchanged status returns early and leaves the timer and AI as they are. Otherwise the
        // score timer runs, and the AI checks, only in PLAYING.
        if(status == this.status) return;
        this.status = status;
        if(this.status == PLAYING) {
            if(!scoreTimer.isRunning()) scoreTimer.start();
        } else if(this.status == PAUSED) {
            if(scoreTimer.isRunning()) scoreTimer.stop();
        } else {
            if(scoreTimer.isRunning()) scoreTimer.stop();
        }

        getAI().setChecking(this.status == PLAYING);
    }
    private void setType(final int type) {
        this.type = type;
    }
    public void start(int type, int difficulty) {
        setType(type);
        setDifficulty(difficulty);
        getScore().reset();
        nextLevel();
    }
    public void stop() {
        setStatus(STOPPED);
    }

    private void updateScoreTime(int updateTime) {
        // Timer ticks pass -1 and count double, while explosion bonuses count fourfold, so six
        // idle ticks reach -12 and cost 5 bonus points.
        if(updateTime < 0) updateScoreTimeMalus(updateTime);
        else updateScoreTimeBonus(updateTime);
        // The positive threshold is 6 at level 1 and rises by 2 per level. Each whole multiple
        // converts to 5 points and the remainder carries over: 16 at level 1 gives 10 points and
        // leaves 4.
        int time = 6 + (getScore().getLevel() - 1) * 2;
        if(scoreTimerBonus <= -12) {
            getScore().updateTime(-5);
            scoreTimerBonus = 0;
            fireGameEvent(new GameEvent(GameEvent.SCORE_UPDATED, getScore()));
        }else if(scoreTimerBonus >= time) {
            getScore().updateTime(scoreTimerBonus / time * 5);
            scoreTimerBonus = scoreTimerBonus % time;
            fireGameEvent(new GameEvent(GameEvent.SCORE_UPDATED, getScore()));
        }

        // A bonus of 0 ends the game here, whether the call came from a tick or an explosion.
        if(getScore().getBonus() == 0) {
            doGameOver(GameEvent.GAME_TIME_OVER);
        }
    }

    private void updateScoreTimeBonus(int timeBonus) {
        scoreTimerBonus += timeBonus * 4;

    }
    private void updateScoreTimeMalus(int timeMalus) {
        scoreTimerBonus += timeMalus * 2;
    }
}
