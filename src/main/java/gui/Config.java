/*
 * Keeps the player's settings in one static Properties read from .wordgame in the home folder when
 * the class is first used. Each getter reads its key with a default, and each setter goes through
 * setSetting, which changes the map and then rewrites the whole file. With no file the map stays
 * empty and every getter returns its default; a failed write is reported while the new value still
 * holds for the rest of the run.
 */
package gui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The player's choices, kept in a properties file in the user's home folder: read once, written
 * at each change
 */
public final class Config {

    private static final File FILE = new File(System.getProperty("user.home"), ".wordgame");
    private static final Properties SETTINGS = new Properties();

    static {
        try {
            InputStream in = new FileInputStream(FILE);
            try {
                SETTINGS.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // no settings yet: the defaults serve
        }
    }

    public static int getDifficulty() {
        // A value in the file that is not a whole number makes parseInt throw a
        // NumberFormatException to the caller.
        return Integer.parseInt(SETTINGS.getProperty("difficulty", "0"));
    }

    public static int getGame() {
        return Integer.parseInt(SETTINGS.getProperty("game", "0"));
    }

    public static String getPlayer() {
        return SETTINGS.getProperty("player", System.getProperty("user.name"));
    }

    /**
     * How many times the program has started, counted by <code>Security</code>
     */
    static int getTrials() {
        return Integer.parseInt(SETTINGS.getProperty("trials", "0"));
    }

    public static boolean isMusicOn() {
        // Boolean.valueOf gives true only for "true", case ignored, so any other stored text reads
        // as off.
        return Boolean.valueOf(SETTINGS.getProperty("music", "true")).booleanValue();
    }

    public static boolean isSoundsOn() {
        return Boolean.valueOf(SETTINGS.getProperty("sounds", "true")).booleanValue();
    }

    public static void setDifficulty(int difficulty) {
        setSetting("difficulty", String.valueOf(difficulty));
    }

    public static void setGame(int game) {
        setSetting("game", String.valueOf(game));
    }

    public static void setMusicOn(boolean on) {
        setSetting("music", String.valueOf(on));
    }

    public static void setPlayer(String player) {
        setSetting("player", player);
    }

    private static void setSetting(String key, String value) {
        // The map changes before the write, so the value holds in this run even if the file can't
        // be written.
        SETTINGS.setProperty(key, value);
        try {
            OutputStream out = new FileOutputStream(FILE);
            try {
                // The whole map is written each time, not just the changed key, so the file always
                // matches memory.
                SETTINGS.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Errors.reportError(e);
        }
    }

    public static void setSoundsOn(boolean on) {
        setSetting("sounds", String.valueOf(on));
    }

    static void setTrials(int trials) {
        setSetting("trials", String.valueOf(trials));
    }
}
