package gui;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * The look and the sounds of the game, read from the skin file: bounds, colours, icons, text
 * policies and clips. Only the letter blocks are drawn here.
 */
public final class Skin {

    private static final Properties SKIN = ResMgr.getProperties("skin.properties");
    private static final HashMap ICONS = new HashMap();
    private static final HashMap LETTERS = new HashMap();
    private static final HashMap CLIPS = new HashMap();

    /**
     * Draws the text at the alpha, placed on the origin by the policy's alignment, or on the
     * component's centre when the origin is null
     */
    public static void drawText(Graphics g, Component c, String text, Object[] policy,
        Point origin, float alpha) {
        Graphics2D g2d = (Graphics2D)g.create();
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
            RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        g2d.setFont((Font)policy[0]);
        g2d.setColor((Color)policy[1]);
        FontMetrics metrics = g2d.getFontMetrics();
        if (origin == null) {
            origin = new Point(c.getWidth() / 2, c.getHeight() / 2);
        }
        int x = origin.x;
        if ("center".equals(policy[2])) {
            x -= metrics.stringWidth(text) / 2;
        } else if ("right".equals(policy[2])) {
            x -= metrics.stringWidth(text);
        }
        g2d.drawString(text, x, origin.y + (metrics.getAscent() - metrics.getDescent()) / 2);
        g2d.dispose();
    }

    /**
     * A dialog's button: its text over its icon; it takes no focus from the game
     */
    static JButton createButton(String text) {
        JButton button = new JButton(ResMgr.translate(text));
        button.setHorizontalTextPosition(JButton.CENTER);
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        button.setFocusPainted(false);
        button.setRolloverEnabled(true);
        button.setRequestFocusEnabled(false);
        return button;
    }

    /**
     * "x,y,width,height"
     */
    public static Rectangle getBounds(String key) {
        String[] values = SKIN.getProperty(key).split(",");
        return new Rectangle(Integer.parseInt(values[0]), Integer.parseInt(values[1]),
            Integer.parseInt(values[2]), Integer.parseInt(values[3]));
    }

    private static AudioClip getClip(String key) {
        AudioClip clip = (AudioClip)CLIPS.get(key);
        if (clip == null) {
            clip = Applet.newAudioClip(Skin.class.getResource(SKIN.getProperty(key)));
            CLIPS.put(key, clip);
        }
        return clip;
    }

    public static Color getColor(String key) {
        return Color.decode(SKIN.getProperty(key));
    }

    /**
     * Icons are read once a file, so keys that name the same file share it
     */
    public static ImageIcon getIcon(String key) {
        String file = SKIN.getProperty(key);
        ImageIcon icon = (ImageIcon)ICONS.get(file);
        if (icon == null) {
            icon = new ImageIcon(Skin.class.getResource(file));
            ICONS.put(file, icon);
        }
        return icon;
    }

    /**
     * A block of the given colour with its letter on it; a fixed block, type -1, has none.
     * Each is drawn once.
     */
    private static Image getLetter(int type, String color) {
        String key = color + type;
        Image image = (Image)LETTERS.get(key);
        if (image == null) {
            int size = BoardUI.BLOCKSIZE;
            image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = ((BufferedImage)image).createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(getColor(color));
            g.fillRoundRect(2, 2, size - 4, size - 4, 12, 12);
            if (type != -1) {
                drawText(g, null, String.valueOf((char)type), getTextPolicy("BoardUILetter"),
                    new Point(size / 2, size / 2), 1.0f);
            }
            g.dispose();
            LETTERS.put(key, image);
        }
        return image;
    }

    public static Image getLetterGreen(int type) {
        return getLetter(type, "BoardUIGreen");
    }

    public static Image getLetterPurple(int type) {
        return getLetter(type, "BoardUIPurple");
    }

    /**
     * The font, the colour and the alignment (left, center or right) of a text, read from
     * "font,style,size,colour,alignment" under the key followed by TextPolicy
     */
    public static Object[] getTextPolicy(String key) {
        String[] values = SKIN.getProperty(key + "TextPolicy").split(",");
        return new Object[] {
            new Font(values[0], Integer.parseInt(values[1]), Integer.parseInt(values[2])),
            Color.decode(values[3]), values[4]};
    }

    /**
     * Places a dialog's button and gives it its icons, from the keys that start with its key
     */
    static void updateButton(JButton button, String key) {
        button.setBounds(getBounds(key));
        button.setIcon(getIcon(key + "Icon"));
        button.setPressedIcon(getIcon(key + "PressedIcon"));
        button.setRolloverIcon(getIcon(key + "RolloverIcon"));
        button.setDisabledIcon(getIcon(key + "DisabledIcon"));
    }

    public static void playLoopMusic() {
        if (Config.isMusicOn()) {
            getClip("Music").loop();
        }
    }

    /**
     * A loop that the sounds were turned off under stops at its next call
     */
    public static void playLoopSound(String clip) {
        if (Config.isSoundsOn()) {
            getClip(clip).loop();
        } else {
            getClip(clip).stop();
        }
    }

    public static void playSound(String clip) {
        if (Config.isSoundsOn()) {
            getClip(clip).play();
        }
    }

    public static void playStopMusic() {
        getClip("Music").stop();
    }

    public static void playStopSound(String clip) {
        getClip(clip).stop();
    }
}
