/*
 * Drives the game model on the Swing thread: each test builds a Game over a six-word list with
 * newGame, lays letters with TestSupport.lay, plays moves through the Board, and checks score,
 * events and status. One listener records every event type into one synchronized list, so a test
 * can check both which events came and their order. JUnit makes a new instance for each test, so
 * the list starts empty each time. A test that builds two games gets both games' events in that
 * list, and the game field holds the last one built.
 */
package data;

import static gui.TestSupport.lay;
import static gui.TestSupport.onEdt;
import static gui.TestSupport.tickUntilStopped;
import static gui.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

/**
 * The game model through Game, as GameUI joins it, on a small word list: refills draw the 4th
 * letter of QQQJQQQ, so they bring J's, which spell nothing
 */
public class GameTest {

    private static final String J6 = "JJJJJJ";
    /**
     * Holds event types as Integers in arrival order; indexOf and lastIndexOf on it tell which
     * event came first.
     */
    private final List events = Collections.synchronizedList(new ArrayList());
    private Game game;

    /**
     * Sets the game field before start, so the listener and the helpers below act on the game just
     * built.
     */
    private Game newGame(int type, int difficulty) {
        game = new Game(new TreeSet(Arrays.asList(
            "HOUSE", "MOUSE", "HOUSES", "QQQJQ", "QQQJQQ", "QQQJQQQ")));
        game.setListener(e -> events.add(Integer.valueOf(e.getType())));
        game.start(type, difficulty);
        return game;
    }

    /**
     * Selects the two blocks in turn with playBlock; the tests only pass side-by-side cells.
     */
    private void swap(int x1, int y1, int x2, int y2) {
        Board board = game.getBoard();
        board.playBlock(board.getBlock(x1, y1));
        board.playBlock(board.getBlock(x2, y2));
    }

    @Test
    public void theFirstSwapOfALevelExplodesAndScoresItsWord() throws Throwable {
        onEdt(() -> {
            newGame(Game.SQUARE, Game.EASY);
            lay(game.getBoard(), "HOUSXE", J6, J6, J6, J6, J6);
            // Swapping X at (4,0) with E at (5,0) turns the top row into HOUSEX: HOUSE explodes, X
            // stays at (5,0), and the 36 blocks lose 5.
            swap(4, 0, 5, 0);
            assertTrue(events.contains(Integer.valueOf(GameEvent.BOARD_EXPLODED_BLOCKS)));
            // HOUSE is worth its 5 letters squared, 25.
            assertEquals(25, game.getScore().getTotal());
            assertEquals(36 - 5, game.getScore().getBlocks());
            assertEquals('X', game.getBoard().getBlock(5, 0).getCharValue());
            // (0,0) was part of the exploded word, so a non-null block here shows the hole was
            // filled again.
            assertNotNull(game.getBoard().getBlock(0, 0));
        });
    }

    @Test
    public void aHardBoardNeedsSixLettersAndScoresDouble() throws Throwable {
        onEdt(() -> {
            newGame(Game.SQUARE, Game.HARD);
            String j7 = "JJJJJJJ";
            lay(game.getBoard(), "HOUSEJJ", "HOUSSEJ", j7, j7, j7, j7, j7);
            // Swapping S and E at (4,1) and (5,1) makes row 1 HOUSESJ, with the six-letter HOUSES.
            swap(4, 1, 5, 1);
            // Only HOUSES counts: 6 × 6 = 36, doubled on hard.
            assertEquals(36 * 1 * 2, game.getScore().getTotal());
            // A refill would be a J, so the H expected here shows the five-letter HOUSE of row 0
            // did not explode on hard.
            assertEquals('H', game.getBoard().getBlock(0, 1).getCharValue());
        });
    }

    @Test
    public void scoreRule() {
        Score score = new Score();
        // Each word adds its length squared, 25 for HOUSE and 36 for HOUSES; with the flag false
        // and a count of 2, the sum is expected times 2 × 2, which is 244.
        assertEquals((25 + 36) * 2 * 2,
            score.getExplodedValue(Arrays.asList("HOUSE", "HOUSES"), false, 2));
        // A true flag, or no word list at all, is worth nothing.
        assertEquals(0, score.getExplodedValue(Arrays.asList("HOUSE"), true, 1));
        assertEquals(0, score.getExplodedValue(null, false, 1));
    }

    @Test
    public void clearingTheBlocksCompletesTheLevelAndStartsTheNext() throws Throwable {
        onEdt(() -> {
            newGame(Game.SQUARE, Game.EASY);
            // With these values, the five exploded letters of HOUSE are enough to complete the
            // level at once.
            game.getScore().reset(0, 1, 20, 5);
            lay(game.getBoard(), "HOUSXE", J6, J6, J6, J6, J6);
            swap(4, 0, 5, 0);
            int completed = events.indexOf(Integer.valueOf(GameEvent.LEVEL_COMPLETED));
            assertTrue(completed >= 0);
            assertTrue(events.lastIndexOf(Integer.valueOf(GameEvent.LEVEL_STARTED)) > completed);
            assertEquals(2, game.getScore().getLevel());
            // The next level is expected to begin with 36 + 6 blocks.
            assertEquals(36 + 6, game.getScore().getBlocks());
            // the word also fed the bonus by 5 before it was paid
            assertEquals(25 + 20 + 5, game.getScore().getTotal());
            // The score timer is expected to take this delay once level 2 starts.
            assertEquals(1800, game.getScoreTimer().getDelay());
            assertEquals(Game.PLAYING, game.getStatus());
        });
    }

    @Test
    public void aBoardWithoutAMoveEndsTheGameAndAFullBoardPlaysOn() throws Throwable {
        final Game[] full = new Game[1];
        final Block[] fixed = new Block[1];
        onEdt(() -> {
            // An all-J board spells nothing, yet the test expects this game to keep playing.
            lay(newGame(Game.SQUARE, Game.EASY).getBoard(), "JJJJJJ", J6, J6, J6, J6, J6);
            full[0] = game;
            // The all-fixed board is laid second, so the game field ends up pointing at it.
            lay(newGame(Game.SQUARE, Game.EASY).getBoard(), "######", "######", "######",
                "######", "######", "######");
            fixed[0] = game.getBoard().getBlock(0, 0);
        });
        // Polled from the test thread and not inside one Swing step, because these events are
        // expected to come later, once the game reacts on its own.
        waitFor(() -> events.contains(Integer.valueOf(GameEvent.GAME_TIME_OVER)));
        onEdt(() -> {
            assertTrue(events.indexOf(Integer.valueOf(GameEvent.GAME_MOVES_OVER))
                < events.indexOf(Integer.valueOf(GameEvent.GAME_TIME_OVER)));
            assertEquals(Game.STOPPED, game.getStatus());
            // A fixed block is expected to have lost its location once the game has stopped.
            assertEquals(null, fixed[0].getLocation());
            assertEquals(Game.PLAYING, full[0].getStatus());
        });
    }

    @Test
    public void theBonusReachingZeroEndsTheGame() throws Throwable {
        onEdt(() -> {
            newGame(Game.SQUARE, Game.EASY);
            // These values let the ticks below drain the bonus to 0, which stops the game.
            game.getScore().reset(0, 1, 5, 36);
            tickUntilStopped(game);
            assertEquals(0, game.getScore().getBonus());
            assertTrue(events.contains(Integer.valueOf(GameEvent.GAME_TIME_OVER)));
        });
    }

    @Test
    public void pauseStopsTheClockAndResumeRestartsIt() throws Throwable {
        onEdt(() -> {
            newGame(Game.SQUARE, Game.EASY);
            // Pause and resume are expected to stop and restart the score timer along with the
            // status.
            game.pause();
            assertEquals(Game.PAUSED, game.getStatus());
            assertFalse(game.getScoreTimer().isRunning());
            game.resume();
            assertEquals(Game.PLAYING, game.getStatus());
            assertTrue(game.getScoreTimer().isRunning());
        });
    }

    @Test
    public void eachBoardFillsAndIsWatched() throws Throwable {
        onEdt(() -> {
            // The loop index runs the type and the difficulty through i / 2 and i % 2; each pair
            // is the expected columns and rows.
            int[][] sizes = {{6, 6}, {7, 7}, {6, 5}, {7, 6}};
            for (int i = 0; i < 4; i++) {
                Board board = newGame(i / 2, i % 2).getBoard();
                assertEquals(sizes[i][0], board.getCols());
                assertEquals(sizes[i][1], board.getRows());
                // Every cell is expected to start filled, for example 36 blocks on the 6 × 6
                // board.
                assertEquals(sizes[i][0] * sizes[i][1], board.countBlocks(true));
                AI ai = new AI(game);
                // A non-null hint after the AI's scan shows each new board offers at least one
                // move.
                ai.checkGame(false);
                assertNotNull(ai.getHintBlock());
            }
        });
    }

    @Test
    public void dicoChecksWordsPrefixesAndAnagrams() {
        Dico dico = newGame(Game.SQUARE, Game.EASY).getDico();
        assertTrue(dico.checkWord("HOUSE"));
        // HOUS is only a prefix, so checkWord refuses it, while HOU still lists both words that
        // start with it.
        assertFalse(dico.checkWord("HOUS"));
        assertEquals(new TreeSet(Arrays.asList("HOUSE", "HOUSES")), dico.getPartialWords("HOU"));
        assertFalse(dico.checkPartialWord("HOX"));
        // With lengths bounded to 5 and 5, the letters of ESUOHM yield HOUSE and MOUSE; HOUSES
        // would need a second S.
        assertEquals(new TreeSet(Arrays.asList("HOUSE", "MOUSE")),
            dico.searchAnagrams("ESUOHM", 5, 5));
    }

    @Test
    public void aShiftMovesAnyTwoBlocks() throws Throwable {
        onEdt(() -> {
            Board board = newGame(Game.SQUARE, Game.EASY).getBoard();
            lay(board, "AJJJJJ", J6, J6, "JJJBJJ", J6, J6);
            // The two cells are neither in one row nor side by side, yet the shift swaps them.
            board.playBlockShift(board.getBlock(0, 0));
            board.playBlockShift(board.getBlock(3, 3));
            assertEquals('B', board.getBlock(0, 0).getCharValue());
            assertEquals('A', board.getBlock(3, 3).getCharValue());
            assertTrue(events.contains(Integer.valueOf(GameEvent.BOARD_SHIFT_BLOCKS)));
        });
    }
}
