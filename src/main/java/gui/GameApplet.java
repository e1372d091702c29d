package gui;

import java.net.URL;

import javax.swing.JApplet;

/**
 * The game in an applet: a <code>GameUI</code> at the skin's size
 */
public final class GameApplet extends JApplet implements Controler {

    private GameUI ivGameUI;

    public void displayURL(String url) {
        try {
            getAppletContext().showDocument(new URL(url));
        } catch (Exception e) {
            Errors.reportError(e);
        }
    }

    /**
     * Nothing to do: GameUI disables Exit and Fullscreen under an applet
     */
    public void exitGame() {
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

    public void init() {
        setContentPane(getGameUI());
        setSize(Skin.getBounds("GameUI").getSize());
        /* Enter, Escape, F1 and Space reach the game only with the focus */
        getGameUI().requestFocus();
    }

    /**
     * Nothing to do: GameUI disables Exit and Fullscreen under an applet
     */
    public void switchFullScreen() {
    }
}
