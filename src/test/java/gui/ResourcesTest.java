/*
 * Checks the packaged word list, the letters on each board and the kept settings, with a home
 * pointed at a fresh folder once for the whole class. The settings test clicks choices in a
 * GameFrame, then loads gui.Config again through a separate class loader and reads its values by
 * reflection.
 */
package gui;

import static gui.TestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import data.Board;
import data.Game;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The word list, the skin and the settings
 */
public class ResourcesTest {

    @BeforeClass
    public static void home() throws Exception {
        TestSupport.freshHome(0);
    }

    @Test
    public void theWordListFillsEachBoardWithLetters() throws Throwable {
        onEdt(() -> {
            // data.dat is read through ResMgr into the Dico the game uses.
            Game game = new Game(ResMgr.getDico("data.dat"));
            assertTrue(game.getDico().checkWord("HOUSE"));
            for (int i = 0; i < 4; i++) {
                game.start(i / 2, i % 2);
                Board board = game.getBoard();
                for (int x = 0; x < board.getCols(); x++) {
                    for (int y = 0; y < board.getRows(); y++) {
                        // Every cell of each of the four boards must hold an upper-case letter.
                        assertTrue(Character.isUpperCase(board.getBlock(x, y).getCharValue()));
                    }
                }
                game.stop();
            }
        });
    }

    @Test
    public void choicesAreKeptAndPlayUsesThem() throws Throwable {
        onEdt(() -> {
            GameUI ui = new GameFrame().getGameUI();
            ui.getButtonHexagon().doClick();
            ui.getButtonHard().doClick();
            // One click each is expected to turn sounds and music off, as the FALSE checks below
            // show.
            ui.getButtonSounds().doClick();
            ui.getButtonMusic().doClick();
            ui.getButtonPlay().doClick();
            // Hexagon on hard is expected to give 7 columns by 6 rows.
            assertEquals(7, ui.getGame().getBoard().getCols());
            assertEquals(6, ui.getGame().getBoard().getRows());
            ui.getGame().stop();
        });
        /* Reads the settings again, as a new start does */
        URL classes = Config.class.getProtectionDomain().getCodeSource().getLocation();
        // With a null parent, this loader does not delegate to the test's loader, so gui.Config is
        // defined anew from the same classes and its static state starts over.
        Class config = new URLClassLoader(new URL[] {classes}, null).loadClass("gui.Config");
        assertEquals(Integer.valueOf(Game.HEXAGON), config.getMethod("getGame").invoke(null));
        assertEquals(Integer.valueOf(Game.HARD), config.getMethod("getDifficulty").invoke(null));
        assertEquals(Boolean.FALSE, config.getMethod("isSoundsOn").invoke(null));
        assertEquals(Boolean.FALSE, config.getMethod("isMusicOn").invoke(null));
    }
}
