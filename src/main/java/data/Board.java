/*
 * Keeps the grid of letter blocks for one level and runs each move: selecting blocks, exchanging
 * two of them, then a cascade. The cascade removes blocks that spell dictionary words along fixed
 * paths (or, once enough are present, every block of type -1), lets blocks fall and refills empty
 * cells. nextLevel must run first, since it sizes the grid, builds the path tables for both board
 * shapes and fills the grid with shuffled letters. Each change is reported through
 * game.boardChanged as a BoardEvent, and removed blocks keep their location until after that
 * event. explodedBlocks and explodedWords are scratch state refilled by every check; newLevel lets
 * a level change stop a running swap cascade.
 */
package data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class Board {

    private final Game game;
    private int cols;
    private int rows;
    /**
     * Indexed [col][row], and a null cell is empty. dropBlocks moves blocks toward higher row
     * numbers, so after settling, the empty cells sit at the lowest row numbers.
     */
    private Block[][] blocks;
    /**
     * Block picked by the first click of a move, or null; the play methods only ever store movable
     * blocks here.
     */
    private Block selectedBlock;

    /**
     * Blocks removed by the latest check; a set, so a block lying on two crossing paths counts
     * once.
     */
    private final Set explodedBlocks;
    /**
     * Words found by the latest check, in the order found; here it is only handed to the explosion
     * event.
     */
    private final List explodedWords;
    /**
     * Shortest run that is searched and shortest word accepted: 5 plus the difficulty, set in
     * nextLevel.
     */
    private int minBlocksToExplode;
    /**
     * True only while a swap or shift and its whole cascade are running.
     */
    private boolean busy;
    /**
     * Slot 0 holds the square paths and slot 1 the hexagon paths; game.getType() indexes it, so
     * the type values must be 0 and 1. Each entry is an Object[] of Location[] paths.
     */
    private final Object[] pathsIndexes = new Object[2];
    /**
     * Set by nextLevel; swapBlocks clears it at its start and polls it to stop its cascade.
     */
    private boolean newLevel;

    /**
     * Only stores the game and empty scratch collections; the grid, sizes and paths stay unset
     * until nextLevel runs.
     */
    public Board(Game game) {
        this.game = game;
        this.explodedBlocks = new HashSet();
        this.explodedWords = new ArrayList();
    }

    /**
     * Identity test against b1's neighbour slots, so b1 must be on the board. A null b2 matches
     * any empty or off-board slot.
     */
    public boolean areBlocksAdjacent(Block b1, Block b2) {
        boolean ok = false;
        Block[] adj = getAdjacentBlocks(b1.getLocation().getCol(), b1.getLocation().getRow());
        for (int i = 0; i < adj.length; i++) {
            if (adj[i] == b2) {
                ok = true;
                break;
            }
        }
        return ok;
    }

    /**
     * Decides what the next explosion removes and refills the two scratch collections. When enough
     * blocks of type -1 are present, they alone are taken; otherwise the paths are searched for
     * words.
     */
    private void checkExplodedBlocks() {
        getExplodedBlocks().clear();
        getExplodedWords().clear();

        for (int x = 0; x < cols; x++) {
            for (int y = 0; y < rows; y++) {
                Block b = getBlock(x, y);
                if (b != null && b.getType() == -1) {
                    getExplodedBlocks().add(b);
                }
            }
        }

        // The threshold is (3 + level) * (difficulty + 1): at level 2 and difficulty 1 it is 10,
        // so ten or more -1 blocks all explode at once and no words are searched this time.
        if (getExplodedBlocks().size() >= (3 + getGame().getScore().getLevel())
                * (getGame().getDifficulty() + 1)) {
            return;
        }

        // Too few: forget them and look for words instead.
        getExplodedBlocks().clear();

        // Path table for the current board shape.
        Object[] paths = (Object[]) getPathsIndexes()[getGame().getType()];

        for (int i = 0; i < paths.length; i++) {
            Location[] path = (Location[]) paths[i];
            List word = new ArrayList();
            // Each path is cut into runs of consecutive blocks; an empty cell, an off-board cell
            // or a block of type -1 ends a run, and each run is checked on its own. Example: a
            // path reading A B, a -1 block, then C D E F G, with a minimum of 5, gives run AB (too
            // short) and run CDEFG.
            for (int j = 0; j < path.length; j++) {
                Location loc = path[j];
                Block b = getBlock(loc.getCol(), loc.getRow());
                if (b == null) {
                    checkWords(word);
                    word = new ArrayList();
                } else {
                    if (b.getType() == -1) {
                        checkWords(word);
                        word = new ArrayList();
                    } else {
                        word.add(b);
                    }
                }
            }
            // Checks the run that reaches the end of the path.
            checkWords(word);
        }
    }

    /**
     * Finds dictionary words inside one run and adds the blocks they cover to explodedBlocks. It
     * trims the given list in place, so callers pass a fresh list.
     */
    private void checkWords(List blocks) {
        int blocksSize = blocks.size();

        if (blocksSize < getMinBlocksToExplode()) {
            return;
        }

        // toAdd[i] becomes 1 when position i lies inside any word that was found.
        int[] toAdd = new int[blocksSize];
        StringBuffer sb = new StringBuffer(blocksSize);
        for (int i = 0; i < blocksSize; i++) {
            sb.append(((Block) blocks.get(i)).getCharValue());
        }

        String word = sb.toString();

        // For each start, ends are tried from the longest down and only the first hit is kept, so
        // each start yields at most its longest word; words from different starts may overlap.
        // Example: size 7 and minimum 5 give starts 0 to 2, and start 0 tries ends 6, 5, then 4.
        for (int start = 0; start <= blocksSize - getMinBlocksToExplode(); start++) {
            for (int end = blocksSize - 1; end >= start + getMinBlocksToExplode() - 1; end--) {
                String checkedWord = word.substring(start, end + 1);
                if (getGame().getDico().checkWord(checkedWord)) {
                    getExplodedWords().add(checkedWord);
                    for (int i = start; i <= end; i++) {
                        toAdd[i] = 1;
                    }
                    break;
                }
            }
        }

        // Removal runs from the back so earlier indexes stay valid while the unmarked blocks are
        // taken out.
        for (int i = toAdd.length - 1; i >= 0; i--) {
            if (toAdd[i] == 0) {
                blocks.remove(i);
            }
        }

        getExplodedBlocks().addAll(blocks);
    }

    /**
     * Removes every non-movable block, settles the board and returns true; returns false with
     * nothing changed when there are none.
     */
    protected boolean clearStatics() {
        Set statics = new HashSet();

        for (int x = 0; x < getCols(); x++) {
            for (int y = 0; y < getRows(); y++) {
                Block b = blocks[x][y];
                if (b != null && !b.isMovable()) {
                    statics.add(b);
                }
            }
        }

        if (statics.size() == 0) {
            return false;
        }

        Iterator it = statics.iterator();
        while (it.hasNext()) {
            Block b = (Block) it.next();
            // Grid cells are cleared before the event, but the blocks' locations are nulled only
            // after it, so listeners can still read where each one stood.
            blocks[b.getLocation().getCol()][b.getLocation().getRow()] = null;
        }

        // No word list is passed, since these blocks are removed without forming words.
        fireBoardEvent(new BoardEvent(statics, null));

        it = statics.iterator();
        while (it.hasNext()) {
            Block b = (Block) it.next();
            b.setLocation(null);
        }

        // One dropBlocks call closes only the lowest gap of each column, so it repeats until
        // nothing moves.
        boolean cont;
        do {
            cont = dropBlocks();
        } while (cont);

        // needFill starts true so the holes left by the statics get filled even when nothing
        // explodes. After a fill the loop checks again, since new blocks can form words; it ends
        // when a check finds nothing and no fill is pending.
        boolean needFill = true;
        boolean anyDrop;
        while (true) {
            cont = explodeBlocks();
            if (cont) {
                needFill = true;
                do {
                    anyDrop = dropBlocks();
                } while (anyDrop);
            } else if (needFill) {
                fillBlocks();
                needFill = false;
            } else {
                return true;
            }
        }
    }

    /**
     * One movable Block per character, in shuffled order, so the letters of the source words end
     * up scattered.
     */
    private Object[] convertWord(String word) {
        List blocks = new ArrayList(word.length());

        for (int i = 0; i < word.length(); i++) {
            blocks.add(new Block(word.charAt(i), true));
        }
        Collections.shuffle(blocks);
        return blocks.toArray();
    }

    /**
     * Counts occupied cells; with includeEmpty false, blocks of type 0 are left out.
     */
    public int countBlocks(boolean includeEmpty) {
        int cpt = 0;
        for (int x = 0; x < getCols(); x++) {
            for (int y = 0; y < getRows(); y++) {
                if (blocks[x][y] != null && (includeEmpty || blocks[x][y].getType() != 0)) {
                    cpt++;
                }
            }
        }
        return cpt;
    }

    /**
     * Runs one pass per column from the bottom row up and returns whether anything moved. Only the
     * first run of empty cells met from the bottom counts toward shift, and every block above it
     * moves by that amount. Blocks above a second gap therefore keep that gap, and callers must
     * repeat until this returns false.
     */
    private boolean dropBlocks() {
        List moves = new ArrayList();

        for (int x = 0; x < getCols(); x++) {
            int from = -1;
            int shift = 0;
            for (int y = getRows() - 1; y >= 0; y--) {
                Block b = blocks[x][y];
                if (b == null) {
                    // Trace with 6 rows, row 5 at the bottom: 5 null, 4 null, 3 A, 2 null, 1 B, 0
                    // C. Rows 5 and 4 give shift 2, and A goes 3→5. Row 2 is not next to row 4, so
                    // it is ignored. B goes 1→3 and C 0→2, leaving row 4 empty. The next pass
                    // moves B and C down by one, and the third returns false.
                    if (from == -1) {
                        from = y;
                        shift++;
                    } else if (from - y == 1) {
                        from = y;
                        shift++;
                    }
                } else {
                    if (shift > 0) {
                        // The target is empty: it lies in the gap, was never counted, or was
                        // vacated by a block already moved lower in this pass.
                        moves.add(moveBlock(b, new Location(b.getLocation().getCol(), b.getLocation().getRow() + shift)));
                    }
                }
            }
        }

        if (moves.size() == 0) {
            return false;
        } else {
            fireBoardEvent(new BoardEvent(BoardEvent.DROP_BLOCKS, moves));
            return true;
        }
    }

    /**
     * Runs one check and, if anything was found, removes those blocks from the grid and reports
     * them with the words; returns whether anything exploded.
     */
    private boolean explodeBlocks() {
        checkExplodedBlocks();
        if (getExplodedBlocks().size() == 0) {
            return false;
        }
        Iterator it = getExplodedBlocks().iterator();
        while (it.hasNext()) {
            Block b = (Block) it.next();
            blocks[b.getLocation().getCol()][b.getLocation().getRow()] = null;
        }

        fireBoardEvent(new BoardEvent(getExplodedBlocks(), getExplodedWords()));

        // Locations are nulled after the event, as in clearStatics; playBlockSwap reads this null
        // to tell that its selected block exploded.
        it = getExplodedBlocks().iterator();
        while (it.hasNext()) {
            Block b = (Block) it.next();
            b.setLocation(null);
        }
        return true;
    }

    /**
     * Puts a randomBlock in every empty cell, recorded as a Move from null, and reports them all
     * in one FILL_BLOCKS event; no event is sent when there was no empty cell.
     */
    private void fillBlocks() {
        List moves = new ArrayList();

        for (int x = 0; x < getCols(); x++) {
            for (int y = 0; y < getRows(); y++) {
                if (blocks[x][y] == null) {
                    Block b = randomBlock();
                    b.setLocation(new Location(x, y));
                    blocks[x][y] = b;
                    moves.add(new Move(b, null, b.getLocation()));
                }
            }
        }

        if (moves.size() == 0) {
            return;
        }

        // Only the order inside the event is random; the grid placement is already done.
        Collections.shuffle(moves);

        fireBoardEvent(new BoardEvent(BoardEvent.FILL_BLOCKS, moves));
    }

    /**
     * A direct call, so whatever the game does with the event runs in the middle of the calling
     * cascade.
     */
    private void fireBoardEvent(BoardEvent e) {
        game.boardChanged(e);
    }

    /**
     * Concatenates one random word per column, each requested with length rows, shuffles all the
     * letters and fills the grid column by column. The text needs at least cols * rows letters for
     * obj to cover every cell.
     */
    private void generateBlocks() {
        StringBuffer sb = new StringBuffer(cols * rows);
        for (int c = 0; c < cols; c++) {
            sb.append(getGame().getDico().getRandomWord(rows));
        }

        Object[] obj = convertWord(sb.toString());
        int cpt = 0;
        for (int x = 0; x < getCols(); x++) {
            for (int y = 0; y < getRows(); y++) {
                getBlocks()[x][y] = (Block) obj[cpt];
                getBlocks()[x][y].setLocation(new Location(x, y));
                cpt++;
            }
        }
    }

    /**
     * Both tables are rebuilt every level, whatever the game type, since cols and rows may have
     * changed.
     */
    private void generatePathsIndexes() {
        getPathsIndexes()[0] = generatePathsIndexesSquare();
        getPathsIndexes()[1] = generatePathsIndexesHexagon();
    }

    /**
     * Exactly 6 columns picks the small layout; any other width picks the large one.
     */
    private Object[] generatePathsIndexesHexagon() {
        if (cols == 6) {
            return generatePathsIndexesHexagonSmall();
        } else {
            return generatePathsIndexesHexagonLarge();
        }
    }

    /**
     * Table for a 7-column, 6-row hexagon board: 7 column paths, 9 running down-right and 8
     * running up-right, 24 in all, each listed left to right. Down-right steps follow neighbour
     * slot 1 of getAdjacentBlocks and up-right steps slot 0, e.g. (0,0)→(1,0)→(2,1). The column
     * loop uses cols, so the 24 slots match 7 columns.
     */
    private Object[] generatePathsIndexesHexagonLarge() {
        int cpt = 0;
        Object[] paths = new Object[24];

        for (int x = 0; x < cols; x++) {
            Location[] path = new Location[rows];
            for (int y = 0; y < rows; y++) {
                path[y] = new Location(x, y);
            }
            paths[cpt] = path;
            cpt++;
        }

        // Down-right paths starting on column 0, one per row.
        paths[cpt] = new Location[]{
            new Location(0, 0),
            new Location(1, 0),
            new Location(2, 1),
            new Location(3, 1),
            new Location(4, 2),
            new Location(5, 2),
            new Location(6, 3)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 1),
            new Location(1, 1),
            new Location(2, 2),
            new Location(3, 2),
            new Location(4, 3),
            new Location(5, 3),
            new Location(6, 4)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 2),
            new Location(1, 2),
            new Location(2, 3),
            new Location(3, 3),
            new Location(4, 4),
            new Location(5, 4),
            new Location(6, 5)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 3),
            new Location(1, 3),
            new Location(2, 4),
            new Location(3, 4),
            new Location(4, 5),
            new Location(5, 5)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 4),
            new Location(1, 4),
            new Location(2, 5),
            new Location(3, 5)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 5),
            new Location(1, 5)
        };
        cpt++;

        // Down-right paths starting on row 0 at columns 2, 4 and 6.
        paths[cpt] = new Location[]{
            new Location(2, 0),
            new Location(3, 0),
            new Location(4, 1),
            new Location(5, 1),
            new Location(6, 2)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(4, 0),
            new Location(5, 0),
            new Location(6, 1)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(6, 0)
        };
        cpt++;


        // Up-right paths starting on column 0, from row 5 upward.
        paths[cpt] = new Location[]{
            new Location(0, 5),
            new Location(1, 4),
            new Location(2, 4),
            new Location(3, 3),
            new Location(4, 3),
            new Location(5, 2),
            new Location(6, 2)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 4),
            new Location(1, 3),
            new Location(2, 3),
            new Location(3, 2),
            new Location(4, 2),
            new Location(5, 1),
            new Location(6, 1)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 3),
            new Location(1, 2),
            new Location(2, 2),
            new Location(3, 1),
            new Location(4, 1),
            new Location(5, 0),
            new Location(6, 0)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 2),
            new Location(1, 1),
            new Location(2, 1),
            new Location(3, 0),
            new Location(4, 0)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 1),
            new Location(1, 0),
            new Location(2, 0)
        };
        cpt++;


        // Up-right paths starting on the bottom row at columns 1, 3 and 5.
        paths[cpt] = new Location[]{
            new Location(1, 5),
            new Location(2, 5),
            new Location(3, 4),
            new Location(4, 4),
            new Location(5, 3),
            new Location(6, 3)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(3, 5),
            new Location(4, 5),
            new Location(5, 4),
            new Location(6, 4)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(5, 5),
            new Location(6, 5)
        };
        cpt++;

        return paths;
    }

    /**
     * Same construction for the 6-column hexagon board: 6 column paths, 8 running down-right and 7
     * running up-right, 21 in all.
     */
    private Object[] generatePathsIndexesHexagonSmall() {
        int cpt = 0;
        Object[] paths = new Object[21];

        for (int x = 0; x < cols; x++) {
            Location[] path = new Location[rows];
            for (int y = 0; y < rows; y++) {
                path[y] = new Location(x, y);
            }
            paths[cpt] = path;
            cpt++;
        }

        paths[cpt] = new Location[]{
            new Location(0, 0),
            new Location(1, 0),
            new Location(2, 1),
            new Location(3, 1),
            new Location(4, 2),
            new Location(5, 2)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 1),
            new Location(1, 1),
            new Location(2, 2),
            new Location(3, 2),
            new Location(4, 3),
            new Location(5, 3)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 2),
            new Location(1, 2),
            new Location(2, 3),
            new Location(3, 3),
            new Location(4, 4),
            new Location(5, 4)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 3),
            new Location(1, 3),
            new Location(2, 4),
            new Location(3, 4)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 4),
            new Location(1, 4)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 5)
        };
        cpt++;

        // Down-right paths starting on row 0 at columns 2 and 4.
        paths[cpt] = new Location[]{
            new Location(2, 0),
            new Location(3, 0),
            new Location(4, 1),
            new Location(5, 1)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(4, 0),
            new Location(5, 0)
        };
        cpt++;


        paths[cpt] = new Location[]{
            new Location(0, 4),
            new Location(1, 3),
            new Location(2, 3),
            new Location(3, 2),
            new Location(4, 2),
            new Location(5, 1)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 3),
            new Location(1, 2),
            new Location(2, 2),
            new Location(3, 1),
            new Location(4, 1),
            new Location(5, 0)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 2),
            new Location(1, 1),
            new Location(2, 1),
            new Location(3, 0),
            new Location(4, 0)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(0, 1),
            new Location(1, 0),
            new Location(2, 0)
        };
        cpt++;


        // Up-right paths starting on row 4 at columns 1, 3 and 5.
        paths[cpt] = new Location[]{
            new Location(1, 4),
            new Location(2, 4),
            new Location(3, 3),
            new Location(4, 3),
            new Location(5, 2)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(3, 4),
            new Location(4, 4),
            new Location(5, 3)
        };
        cpt++;

        paths[cpt] = new Location[]{
            new Location(5, 4)
        };
        cpt++;


        return paths;
    }

    /**
     * Every full column, then every full row: cols + rows paths, each ordered by rising index.
     */
    private Object[] generatePathsIndexesSquare() {
        int cpt = 0;
        Object[] paths = new Object[cols + rows];

        for (int x = 0; x < cols; x++) {
            Location[] path = new Location[rows];
            for (int y = 0; y < rows; y++) {
                path[y] = new Location(x, y);
            }
            paths[cpt] = path;
            cpt++;
        }

        for (int y = 0; y < rows; y++) {
            Location[] path = new Location[cols];
            for (int x = 0; x < cols; x++) {
                path[x] = new Location(x, y);
            }
            paths[cpt] = path;
            cpt++;
        }

        return paths;
    }

    /**
     * Same as the (col, row) form; b must have a location.
     */
    public Block[] getAdjacentBlocks(Block b) {
        return getAdjacentBlocks(b.getLocation().getCol(), b.getLocation().getRow());
    }

    public Block[] getAdjacentBlocks(int col, int row) {
        Block[] adjBlocks;
        // Slots stay null where the neighbour is off the board or empty. Square slots are 0 col -
        // 1, 1 row - 1, 2 col + 1, 3 row + 1. Any type other than SQUARE uses the hexagon layout.
        if (game.getType() == Game.SQUARE) {
            adjBlocks = new Block[4];
            Block b;

            b = getBlock(col - 1, row);
            if (b != null) {
                adjBlocks[0] = b;
            }

            b = getBlock(col, row - 1);
            if (b != null) {
                adjBlocks[1] = b;
            }

            b = getBlock(col + 1, row);
            if (b != null) {
                adjBlocks[2] = b;
            }

            b = getBlock(col, row + 1);
            if (b != null) {
                adjBlocks[3] = b;
            }
        } else { // hexagon
            // Slots run clockwise from the upper right: 0 upper right, 1 lower right, 2 below, 3
            // lower left, 4 upper left, 5 above. An even column's side neighbours are at rows
            // row-1 and row, an odd column's at row and row+1, so odd columns sit half a cell
            // lower.
            adjBlocks = new Block[6];
            if (col % 2 == 0) {
                Block b;
                b = getBlock(col + 1, row - 1);
                if (b != null) {
                    adjBlocks[0] = b;
                }

                b = getBlock(col + 1, row);
                if (b != null) {
                    adjBlocks[1] = b;
                }

                b = getBlock(col, row + 1);
                if (b != null) {
                    adjBlocks[2] = b;
                }

                b = getBlock(col - 1, row);
                if (b != null) {
                    adjBlocks[3] = b;
                }

                b = getBlock(col - 1, row - 1);
                if (b != null) {
                    adjBlocks[4] = b;
                }

                b = getBlock(col, row - 1);
                if (b != null) {
                    adjBlocks[5] = b;
                }
            } else {
                Block b;
                b = getBlock(col + 1, row);
                if (b != null) {
                    adjBlocks[0] = b;
                }

                b = getBlock(col + 1, row + 1);
                if (b != null) {
                    adjBlocks[1] = b;
                }

                b = getBlock(col, row + 1);
                if (b != null) {
                    adjBlocks[2] = b;
                }

                b = getBlock(col - 1, row + 1);
                if (b != null) {
                    adjBlocks[3] = b;
                }

                b = getBlock(col - 1, row);
                if (b != null) {
                    adjBlocks[4] = b;
                }

                b = getBlock(col, row - 1);
                if (b != null) {
                    adjBlocks[5] = b;
                }
            }
        }
        return adjBlocks;
    }

    /**
     * Off-board coordinates give null just like an empty cell, which the adjacency and path code
     * rely on.
     */
    public Block getBlock(int x, int y) {
        if (x < 0 || x >= cols || y < 0 || y >= rows) {
            return null;
        }
        return blocks[x][y];
    }

    /**
     * Returns the field itself, so writes through it change the board.
     */
    public Block[][] getBlocks() {
        return blocks;
    }

    public int getCols() {
        return cols;
    }

    private Set getExplodedBlocks() {
        return explodedBlocks;
    }

    private List getExplodedWords() {
        return explodedWords;
    }

    public final Game getGame() {
        return game;
    }

    private int getMinBlocksToExplode() {
        return minBlocksToExplode;
    }

    private Object[] getPathsIndexes() {
        return pathsIndexes;
    }

    public int getRows() {
        return rows;
    }

    public Block getSelectedBlock() {
        return selectedBlock;
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isNewLevel() {
        return newLevel;
    }

    /**
     * Updates the block, clears the old cell, then fills the new one. Clearing first is sound
     * because dropBlocks only calls this with a shift above 0, so the two cells differ.
     */
    private Move moveBlock(Block b, Location to) {
        Location from = b.getLocation();
        b.setLocation(to);
        blocks[from.getCol()][from.getRow()] = null;
        blocks[to.getCol()][to.getRow()] = b;
        return new Move(b, from, to);
    }

    /**
     * Example: a hexagon game at difficulty 1 gives 7 columns by 6 rows, a minimum of 6 letters
     * and the large hexagon table; a square game at difficulty 0 gives 6 by 6.
     */
    protected void nextLevel(int level) {
        if (game.getType() == Game.SQUARE) {
            setCols(6 + game.getDifficulty());
            setRows(6 + game.getDifficulty());
        } else {
            setCols(6 + game.getDifficulty());
            setRows(5 + game.getDifficulty());
        }
        setBlocks(new Block[cols][rows]);
        setMinBlocksToExplode(5 + game.getDifficulty());
        setSelectedBlock(null);

        // Both run after the new sizes are set, because both read cols and rows.
        generatePathsIndexes();
        generateBlocks();

        // swapBlocks polls this flag before every check.
        setNewLevel(true);
    }

    public void playBlock(Block b) {
        // Exchanging blocks
        playBlockSwap(b);
    }

    /**
     * Like playBlockSwap but without the adjacency check: any two movable blocks can trade places.
     * The first click selects and a click on the same block deselects, with a null-selection
     * event. Nothing stays selected afterwards.
     */
    public void playBlockShift(Block b) {
        if (b == null) {
            return;
        }

        if (!b.isMovable()) {
            return;
        }


        if (getSelectedBlock() == null) {
            setSelectedBlock(b);
            fireBoardEvent(new BoardEvent(getSelectedBlock()));
            return;
        } else {
            if (getSelectedBlock() == b) {
                setSelectedBlock(null);
                fireBoardEvent(new BoardEvent(getSelectedBlock()));
                return;
            }
        }

        Block b1 = getSelectedBlock();
        Block b2 = b;
        setSelectedBlock(null);
        // busy is true only for the exchange and its full cascade.
        setBusy(true);
        shiftBlocks(b1, b2);
        setBusy(false);
    }

    /**
     * The first click selects, the same block again deselects, and a non-adjacent block takes over
     * the selection. Only an adjacent second click exchanges the two, and the exchange stands even
     * when it spells nothing.
     */
    public void playBlockSwap(Block b) {
        if (b == null) {
            return;
        }

        if (!b.isMovable()) {
            return;
        }


        if (getSelectedBlock() == null) {
            setSelectedBlock(b);
            fireBoardEvent(new BoardEvent(getSelectedBlock()));
            return;
        } else {
            if (getSelectedBlock() == b) {
                setSelectedBlock(null);
                fireBoardEvent(new BoardEvent(getSelectedBlock()));
                return;
            } else if (!areBlocksAdjacent(b, getSelectedBlock())) {
                setSelectedBlock(b);
                fireBoardEvent(new BoardEvent(getSelectedBlock()));
                return;
            }
        }

        Block b1 = getSelectedBlock();
        Block b2 = b;
        setSelectedBlock(null);
        setBusy(true);
        // The clicked block is passed first, so its move is listed first in the SWAP_BLOCKS event.
        swapBlocks(b2, b1);
        setBusy(false);

        // A selected block that exploded during the cascade has a null location, and one left on
        // the grid of a finished level is no longer on the board; neither is reselected.
        // Otherwise it stays selected for the next move.
        if (b1.getLocation() != null
                && getBlock(b1.getLocation().getCol(), b1.getLocation().getRow()) == b1) {
            setSelectedBlock(b1);
            fireBoardEvent(new BoardEvent(getSelectedBlock()));
        }
    }

    /**
     * With n = Game.DEFAULT_BLOCKS.length, this returns a block built from -1 and false with
     * chance (level + 2 * difficulty) / n, and every time once that sum reaches n. Example: level
     * 3 and difficulty 1 give 5 chances in n. Otherwise the letter is the fourth character of a
     * random word requested with length 7.
     */
    private Block randomBlock() {
        if (Game.RAND.nextInt(Game.DEFAULT_BLOCKS.length) < getGame().getScore().getLevel()
                + getGame().getDifficulty() * 2) {
            return new Block(-1, false);
        } else {
            String randomWord = getGame().getDico().getRandomWord(7);
            char c = randomWord.charAt(3);
            return new Block(c, true);
        }
    }

    private void setBusy(boolean busy) {
        this.busy = busy;
    }

    private void setBlocks(Block[][] blocks) {
        this.blocks = blocks;
    }

    private void setCols(int cols) {
        this.cols = cols;
    }

    private void setMinBlocksToExplode(int minBlocksToExplode) {
        this.minBlocksToExplode = minBlocksToExplode;
    }

    private void setNewLevel(boolean newLevel) {
        this.newLevel = newLevel;
    }

    private void setRows(int rows) {
        this.rows = rows;
    }

    private void setSelectedBlock(Block selectedBlock) {
        this.selectedBlock = selectedBlock;
    }

    /**
     * Exchanges the two blocks as swapBlocks does, then cascades: explode and drop until nothing
     * explodes, fill if anything did, and repeat until a round explodes nothing. It never looks at
     * newLevel.
     */
    private void shiftBlocks(Block b1, Block b2) {
        Location l1 = b1.getLocation();
        Location l2 = b2.getLocation();

        List moves = new ArrayList(2);

        b1.setLocation(l2);
        b2.setLocation(l1);

        blocks[l2.getCol()][l2.getRow()] = b1;
        blocks[l1.getCol()][l1.getRow()] = b2;

        moves.add(new Move(b1, l1, l2));
        moves.add(new Move(b2, l2, l1));

        fireBoardEvent(new BoardEvent(BoardEvent.SHIFT_BLOCKS, moves));

        boolean loop;
        boolean dropped;
        boolean explodeLoop;
        do {
            explodeLoop = false;
            do {
                loop = explodeBlocks();
                if (loop) {
                    explodeLoop = true;
                    do {
                        dropped = dropBlocks();
                    } while (dropped);
                }
            } while (loop);

            if (explodeLoop) {
                fillBlocks();
            }
        } while (explodeLoop);
    }

    /**
     * Exchanges the two blocks in the grid and in their locations, reports the exchange, then runs
     * the cascade.
     */
    private void swapBlocks(Block b1, Block b2) {
        // Both are read before any setLocation, so the moves record the old cells.
        Location l1 = b1.getLocation();
        Location l2 = b2.getLocation();

        List moves = new ArrayList(2);

        b1.setLocation(l2);
        b2.setLocation(l1);

        blocks[l2.getCol()][l2.getRow()] = b1;
        blocks[l1.getCol()][l1.getRow()] = b2;

        moves.add(new Move(b1, l1, l2));
        moves.add(new Move(b2, l2, l1));

        fireBoardEvent(new BoardEvent(BoardEvent.SWAP_BLOCKS, moves));

        boolean dropped;
        boolean explodeLoop;
        // A level set before this swap does not stop its cascade.
        setNewLevel(false);
        // Each outer round explodes and drops until a check finds nothing. A round that exploded
        // something ends with a fill and starts a new round, since new blocks can form words; a
        // round with no explosion ends the cascade. Trace: the swap spells a word, it explodes and
        // the blocks drop, the next check is empty, the board fills, and the next round finds
        // nothing and returns.
        while (true) {
            explodeLoop = false;
            while (true) {
                // a level change during the cascade stops it
                if (isNewLevel()) {
                    // Only the cascade running when the level changed is stopped.
                    setNewLevel(false);
                    return;
                }
                if (!explodeBlocks()) {
                    if (!explodeLoop) {
                        return;
                    }
                    fillBlocks();
                    break;
                }
                explodeLoop = true;
                do {
                    dropped = dropBlocks();
                } while (dropped);
            }
        }
    }

    /**
     * Turns the current shape's location paths into parallel Block arrays read from the grid, with
     * null where a cell is empty or off the board.
     */
    protected Object[] trackPaths() {
        Object[] paths = (Object[]) getPathsIndexes()[getGame().getType()];
        Object[] list = new Object[paths.length];
        for (int a = 0; a < list.length; a++) {
            Location[] l = (Location[]) paths[a];
            Block[] bl = new Block[l.length];
            for (int b = 0; b < bl.length; b++) {
                bl[b] = getBlock(l[b].getCol(), l[b].getRow());
            }
            list[a] = bl;
        }
        return list;
    }

    /**
     * Columns first, then rows, read straight from the grid in the same order as
     * generatePathsIndexesSquare.
     */
    private Object[] trackPathsSquare() {
        int cpt = 0;
        Object[] paths = new Object[cols + rows];

        for (int x = 0; x < cols; x++) {
            Block[] path = new Block[rows];
            for (int y = 0; y < rows; y++) {
                Block b = blocks[x][y];
                path[y] = b;
            }
            paths[cpt] = path;
            cpt++;
        }

        for (int y = 0; y < rows; y++) {
            Block[] path = new Block[cols];
            for (int x = 0; x < cols; x++) {
                Block b = blocks[x][y];
                path[x] = b;
            }
            paths[cpt] = path;
            cpt++;
        }
        return paths;
    }

    /**
     * Columns, then one path per row that starts at column 0 and follows neighbour slot 1 (lower
     * right) until that slot is empty or off the board. Each step adds one to the column, so
     * blocks are stored at their column index and cells past the stopping point stay null.
     * blocks[0][row] must hold a block.
     */
    private Object[] trackPathsHexagon() {
        int cpt = 0;
        Object[] paths = new Object[cols + rows];

        for (int x = 0; x < cols; x++) {
            Block[] path = new Block[rows];
            for (int y = 0; y < rows; y++) {
                Block b = blocks[x][y];
                path[y] = b;
            }
            paths[cpt] = path;
            cpt++;
        }

        for (int row = 0; row < rows; row++) {
            Block b = blocks[0][row];
            Block[] path = new Block[cols];
            int x = b.getLocation().getCol();
            int y = b.getLocation().getRow();
            path[x] = b;
            while (true) {
                b = getAdjacentBlocks(x, y)[1];
                if (b == null) {
                    break;
                } else {
                    x = b.getLocation().getCol();
                    y = b.getLocation().getRow();
                    path[x] = b;
                }
            }
            paths[cpt] = path;
            cpt++;
        }

        return paths;
    }
}
