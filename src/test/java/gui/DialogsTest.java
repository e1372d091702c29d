/*
 * Tests the name dialog, the score list and the keys through one GameFrame that all tests share,
 * built once in start after user.home points at a fresh folder. Each test writes the score file
 * itself before it plays, so what it sees does not depend on which test ran first. Keys go
 * straight to GameUI.keyPressed, and each game is ended by running the score timer's ticks with
 * tickUntilStopped instead of waiting.
 */
package gui;

import static gui.TestSupport.lay;
import static gui.TestSupport.onEdt;
import static gui.TestSupport.tickUntilStopped;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import data.Board;
import data.Game;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The name dialog, the score list, pause and help, through GameUI in its frame
 */
public class DialogsTest {

    private static final String J6 = "JJJJJJ";
    private static File scores;
    private static GameFrame frame;
    private static GameUI ui;

    @BeforeClass
    public static void start() throws Throwable {
        // Taken before the frame exists, so the gui classes read the fresh home; the tests then
        // write into this file.
        scores = new File(TestSupport.freshHome(0), ".wordgame-scores");
        onEdt(() -> {
            frame = new GameFrame();
            frame.setVisible(true);
            ui = frame.getGameUI();
            // A fresh home counts no earlier starts, so help is open at first; closing it leaves
            // the frame ready to play.
            ui.getHelpUI().getButtonExit().doClick();
        });
    }

    /**
     * Builds the event with GameUI as its source and calls keyPressed directly, so no keyboard
     * focus is needed.
     */
    private static void press(int key) {
        ui.keyPressed(new KeyEvent(ui, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
    }

    /**
     * Renders each row as name, space, total and a semicolon, for example "Ann 30;Bob 20;", so a
     * whole list can be compared as one string.
     */
    private static String rows(List rows) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) {
            ScoreUI row = (ScoreUI)rows.get(i);
            sb.append(row.getPlayer()).append(' ').append(row.getTotal()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void aGameOverRecordsTheNameAtItsPlaceAndTheListIsKept() throws Throwable {
        // Each line is a tab-separated total, two more fields and then the name.
        Files.write(scores.toPath(), "30\t0\t0\tAnn\n20\t1\t1\tBob\n".getBytes());
        onEdt(() -> {
            ui.getButtonPlay().doClick();
            Board board = ui.getGame().getBoard();
            lay(board, "HOUSXE", J6, J6, J6, J6, J6);
            // Swapping X and E spells HOUSE for 25.
            board.playBlock(board.getBlock(4, 0));
            board.playBlock(board.getBlock(5, 0));
            tickUntilStopped(ui.getGame());
            assertTrue(ui.getPlayerUI().isVisible());
            ui.getPlayerUI().getText1().setText("Zed");
            press(KeyEvent.VK_ENTER);
            assertFalse(ui.getPlayerUI().isVisible());
            assertTrue(ui.getScoreUIs().isVisible());
            // 25 ranks between 30 and 20, so Zed lands in the middle of the list.
            assertEquals("Ann 30;Zed 25;Bob 20;", rows(ui.getScoreUIs().ivScoreUIs));
            /* An empty field takes the stored name */
            ui.getButtonPlay().doClick();
            // This second game makes no move and ends on 0.
            tickUntilStopped(ui.getGame());
            ui.getPlayerUI().getText1().setText("");
            ui.getPlayerUI().getButtonApply().doClick();
            ScoreUIs loaded = new ScoreUIs();
            loaded.load();
            // Reading the file back into a new list shows the scores were saved, with the 0 game
            // stored under the kept name Zed.
            assertEquals("Ann 30;Zed 25;Bob 20;Zed 0;", rows(loaded.ivScoreUIs));
        });
    }

    @Test
    public void aTotalBelowTheTwelfthIsNotListed() throws Throwable {
        StringBuilder twelve = new StringBuilder();
        for (int i = 12; i > 0; i--) {
            // Writes totals 12 down to 1, with names P12 down to P1.
            twelve.append(i).append("\t0\t0\tP").append(i).append('\n');
        }
        Files.write(scores.toPath(), twelve.toString().getBytes());
        onEdt(() -> {
            ui.getButtonPlay().doClick();
            tickUntilStopped(ui.getGame());
            // The 0 of a game with no move is below the twelfth total of 1, so no name is asked
            // and the list keeps its 12 rows with 1 last.
            assertFalse(ui.getPlayerUI().isVisible());
            assertTrue(ui.getScoreUIs().isVisible());
            assertEquals(12, ui.getScoreUIs().ivScoreUIs.size());
            assertEquals(1, ((ScoreUI)ui.getScoreUIs().ivScoreUIs.get(11)).getTotal());
        });
    }

    @Test
    public void spacePausesEnterResumesF1HelpsEscapeCloses() throws Throwable {
        onEdt(() -> {
            ui.getButtonPlay().doClick();
            press(KeyEvent.VK_SPACE);
            assertEquals(Game.PAUSED, ui.getGame().getStatus());
            assertFalse(ui.getGame().getScoreTimer().isRunning());
            assertTrue(ui.getPauseUI().isVisible());
            press(KeyEvent.VK_ENTER);
            assertEquals(Game.PLAYING, ui.getGame().getStatus());
            assertTrue(ui.getGame().getScoreTimer().isRunning());
            assertFalse(ui.getPauseUI().isVisible());
            press(KeyEvent.VK_F1);
            assertTrue(ui.getHelpUI().isVisible());
            // F1 is expected to pause the game as well as show help.
            assertEquals(Game.PAUSED, ui.getGame().getStatus());
            press(KeyEvent.VK_ESCAPE);
            assertFalse(ui.getHelpUI().isVisible());
        });
    }
}
