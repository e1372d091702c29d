/*
 * Message handled by Game.boardChanged, describing one board change: a selection, a group of moved
 * blocks or an explosion. Each constructor fills only the fields of its kind and sets the rest to
 * null. Readers must check getType before trusting a getter.
 */
package data;

import java.util.List;
import java.util.Set;

public final class BoardEvent {
    public static final int SELECTED_BLOCK = 1;
    public static final int SWAP_BLOCKS = 2;
    public static final int DROP_BLOCKS = 3;
    public static final int EXPLODED_BLOCKS = 4;
    public static final int FILL_BLOCKS = 5;
    public static final int SHIFT_BLOCKS = 6;
    private final int type;
    private final Block selectedBlock;
    private final List movedBlocks;
    private final Set explodedBlocks;
    private final List explodedWords;

    public BoardEvent(Block block) {//selected
        type = SELECTED_BLOCK;
        selectedBlock = block;
        movedBlocks = null;
        explodedBlocks = null;
        explodedWords = null;
    }

    /**
     * Used for swap, drop, fill and shift. The type is stored unchecked, and Game.boardChanged
     * ignores values outside 1 to 6.
     */
    public BoardEvent(int type, List movedBlocks) {//block animations
        this.type = type;
        selectedBlock = null;
        this.movedBlocks = movedBlocks;
        explodedBlocks = null;
        explodedWords = null;
    }

    /**
     * Game reads the first block of this set to decide whether the whole group counts as fixed.
     */
    public BoardEvent(Set explodedBlocks, List explodedWords) {//explosion
        this.type = EXPLODED_BLOCKS;
        selectedBlock = null;
        movedBlocks = null;
        this.explodedBlocks = explodedBlocks;
        this.explodedWords = explodedWords;
    }

    public final Set getExplodedBlocks() {
        return explodedBlocks;
    }
    public final List getExplodedWords() {
        return explodedWords;
    }
    public final List getMovedBlocks() {
        return movedBlocks;
    }
    public final Block getSelectedBlock() {
        return selectedBlock;
    }
    public final int getType() {
        return type;
    }
}
