/*
 * Hosts the game in a fixed-size window: the constructor sets a GameUI, sized from the skin's
 * GameUI bounds, as the content pane, packs the frame to it and centres it on screen. The
 * Controler calls browse a page, end the program or toggle full screen on the frame's own screen
 * device.
 */
package gui;

import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.GraphicsDevice;
import java.net.URI;

import javax.swing.JFrame;

/**
 * The program's window: a <code>GameUI</code> at the skin's size
 */
public final class GameFrame extends JFrame implements Controler {

    private GameUI ivGameUI;

    public GameFrame() {
        super(ResMgr.translate("GAMEFRAME-TITLE"));
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setResizable(false);
        setContentPane(getGameUI());
        // pack needs the content pane set first, since the window size comes from the GameUI's
        // preferred size.
        pack();
        setLocationRelativeTo(null);
    }

    public void displayURL(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception e) {
            Errors.reportError(e);
        }
    }

    public void exitGame() {
        System.exit(0);
    }

    /**
     * Initializes the <code>getGameUI</code> component
     */
    protected GameUI getGameUI() {
        if (ivGameUI == null) {
            ivGameUI = new GameUI(this);
            ivGameUI.setPreferredSize(Skin.getBounds("GameUI").getSize());
        }
        return ivGameUI;
    }

    public void switchFullScreen() {
        GraphicsDevice device = getGraphicsConfiguration().getDevice();
        // Goes full screen when the device shows another window or none, and back to windowed when
        // it shows this one.
        device.setFullScreenWindow(device.getFullScreenWindow() == this ? null : this);
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                GameFrame frame = new GameFrame();
                frame.setVisible(true);
                /* Enter, Escape, F1 and Space reach the game only with the focus */
                frame.getGameUI().requestFocus();
            }
        });
    }
}
