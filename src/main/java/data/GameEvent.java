/*
 * Notice sent to the game's listener, with final fields. Game sends codes 1 to 5 with the Score
 * attached. Codes 10 to 15 mirror board changes and carry the blocks involved. Each of the four
 * constructors fills only its own fields and sets the rest to null or 0, so getType decides which
 * getters hold data.
 */
package data;

import java.util.List;
import java.util.Set;

public final class GameEvent {
    public static final int LEVEL_COMPLETED = 1;
    public static final int LEVEL_STARTED = 2;
    public static final int GAME_TIME_OVER = 3;
    public static final int GAME_MOVES_OVER = 4;
    public static final int SCORE_UPDATED = 5;

    public static final int BOARD_SELECTED_BLOCK = 10;
    public static final int BOARD_DROP_BLOCKS = 11;
    public static final int BOARD_SWAP_BLOCKS = 12;
    public static final int BOARD_EXPLODED_BLOCKS = 13;
    public static final int BOARD_FILL_BLOCKS = 14;
    public static final int BOARD_SHIFT_BLOCKS = 15;

    private final int type;
    private final Score score;
    private final Block selectedBlock;
    private final List movedBlocks;
    private final Set explodedBlocks;
    private final int explodedValue;

    public GameEvent(Block block) {//selected
        type = BOARD_SELECTED_BLOCK;
        selectedBlock = block;
        movedBlocks = null;
        explodedBlocks = null;
        explodedValue = 0;
        score = null;
    }

    /**
     * Game passes the drop, swap, fill and shift codes here; the type is stored without checking.
     */
    public GameEvent(int type, List movedBlocks) {//block animations
        this.type = type;
        selectedBlock = null;
        this.movedBlocks = movedBlocks;
        explodedBlocks = null;
        explodedValue = 0;
        score = null;
    }

    /**
     * explodedValue is the points credited for this explosion, 0 for a fixed group. score is the
     * same Score object, already updated by Game.
     */
    public GameEvent(Set explodedBlocks, int explodedValue, Score score) {//exploded
        type = BOARD_EXPLODED_BLOCKS;
        selectedBlock = null;
        movedBlocks = null;
        this.explodedBlocks = explodedBlocks;
        this.explodedValue = explodedValue;
        this.score = score;
    }

    public GameEvent(int type, Score score) {
        this.type = type;
        this.score = score;
        selectedBlock = null;
        movedBlocks = null;
        explodedBlocks = null;
        explodedValue = 0;
    }

    public final Set getExplodedBlocks() {
        return explodedBlocks;
    }
    public final int getExplodedValue() {
        return explodedValue;
    }
    public final List getMovedBlocks() {
        return movedBlocks;
    }
    public final Score getScore() {
        return score;
    }
    public final Block getSelectedBlock() {
        return selectedBlock;
    }
    public final int getType() {
        return type;
    }
}
