package gui;

import static org.junit.Assert.assertTrue;

import data.Block;
import data.Board;
import data.Location;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

/**
 * Helpers of the tests: a fresh home folder, steps on the Swing thread, the board laid by hand
 */
public final class TestSupport {

    public interface Step {
        void run() throws Exception;
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Points user.home at a new folder whose settings count the given earlier starts; to be
     * called before any gui class reads them
     */
    public static File freshHome(int trials) throws IOException {
        File home = Files.createTempDirectory("home").toFile();
        System.setProperty("user.home", home.getPath());
        Files.write(new File(home, ".wordgame").toPath(), ("trials=" + trials + "\n").getBytes());
        return home;
    }

    /**
     * Lays the letters on the board, a string a row; '#' is a fixed block
     */
    public static void lay(Board board, String... rows) {
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                char c = rows[y].charAt(x);
                Block b = c == '#' ? new Block(-1, false) : new Block(c, true);
                b.setLocation(new Location(x, y));
                board.getBlocks()[x][y] = b;
            }
        }
    }

    public static void onEdt(final Step step) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    step.run();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Ticks the clock until the game stops: the bonus drains to 0
     */
    public static void tickUntilStopped(final data.Game game) {
        ActionListener tick = game.getScoreTimer().getActionListeners()[0];
        while (game.getStatus() != data.Game.STOPPED) {
            tick.actionPerformed(null);
        }
    }

    /**
     * Waits, 20 seconds at the most, for the condition to hold on the Swing thread
     */
    public static void waitFor(final Condition condition) throws Throwable {
        final boolean[] holds = new boolean[1];
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            onEdt(() -> holds[0] = condition.holds());
            if (holds[0]) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
