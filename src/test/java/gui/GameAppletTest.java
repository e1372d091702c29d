/*
 * Sets up the applet through init and start in a fresh home, checks that exit and fullscreen are
 * disabled, and plays one game to its end with the score timer's ticks. The test expects no name
 * dialog and the finished game listed first under Guest.
 */
package gui;

import static gui.TestSupport.onEdt;
import static gui.TestSupport.tickUntilStopped;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * The applet as examples/AppletHost sets it up
 */
public class GameAppletTest {

    @Test
    public void theAppletDisablesExitAndFullscreenAndListsGuests() throws Throwable {
        final File home = TestSupport.freshHome(0);
        onEdt(() -> {
            GameApplet applet = new GameApplet();
            applet.init();
            applet.start();
            GameUI ui = applet.getGameUI();
            assertFalse(ui.getButtonExit().isEnabled());
            assertFalse(ui.getButtonFullscreen().isEnabled());
            ui.getButtonPlay().doClick();
            tickUntilStopped(ui.getGame());
            assertFalse(ui.getPlayerUI().isVisible());
            assertEquals("Guest", ((ScoreUI)ui.getScoreUIs().ivScoreUIs.get(0)).getPlayer());
            // The home was fresh, so the test expects no score file to have been written there.
            assertFalse(new File(home, ".wordgame-scores").exists());
        });
    }
}
