/*
 * Starts the program through GameFrame.main in a fresh home, waits until its single frame shows,
 * and takes the GameUI from the frame's content pane for all tests. Here, unlike the other gui
 * tests, the keys go through a java.awt.Robot, so they reach GameUI only once it owns the keyboard
 * focus. waitFor polls each condition on the Swing thread between sleeps.
 */
package gui;

import static gui.TestSupport.onEdt;
import static gui.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.event.KeyEvent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program started as main starts it, on a first start
 */
public class GameFrameTest {

    private static GameUI ui;

    @BeforeClass
    public static void start() throws Throwable {
        TestSupport.freshHome(0);
        GameFrame.main(new String[0]);
        // The frame is checked on the Swing thread by polling, so the test goes on only once
        // exactly one frame is showing.
        waitFor(() -> Frame.getFrames().length == 1 && Frame.getFrames()[0].isShowing());
        onEdt(() -> ui = (GameUI)((GameFrame)Frame.getFrames()[0]).getContentPane());
    }

    private static void press(Robot robot, int key) {
        robot.keyPress(key);
        robot.keyRelease(key);
        // waitForIdle lets the key events be handled before the next check.
        robot.waitForIdle();
    }

    @Test
    public void theWindowHoldsTheGameListeningToItsGameWithHelpAndKeys() throws Throwable {
        onEdt(() -> {
            // The UI is expected to be the listener of its own game and to be sized 800 × 600.
            assertSame(ui, ui.getGame().getListener());
            assertEquals(new Dimension(800, 600), ui.getSize());
            assertTrue(ui.getHelpUI().isVisible());
        });
        // Robot keys go to the focus owner, so the test first waits for that to be the GameUI.
        waitFor(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == ui);
        Robot robot = new Robot();
        press(robot, KeyEvent.VK_ESCAPE);
        waitFor(() -> !ui.getHelpUI().isVisible());
        press(robot, KeyEvent.VK_F1);
        waitFor(() -> ui.getHelpUI().isVisible());
    }

    @Test
    public void fullscreenGoesInAndOut() throws Throwable {
        onEdt(() -> {
            GraphicsDevice device = ui.getGraphicsConfiguration().getDevice();
            ui.getButtonFullscreen().doClick();
            // One click is expected to make the frame the device's full-screen window, and a
            // second to clear it.
            assertSame(Frame.getFrames()[0], device.getFullScreenWindow());
            ui.getButtonFullscreen().doClick();
            assertNull(device.getFullScreenWindow());
        });
    }

    @Test
    public void aPageThatCannotBeShownIsReportedNotThrown() throws Throwable {
        // The test passes as long as the bad address raises no exception.
        onEdt(() -> ui.getControler().displayURL("not an address"));
    }
}
