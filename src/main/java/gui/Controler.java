package gui;

/**
 * The host of a <code>GameUI</code>: a frame or an applet
 */
public interface Controler {

    /**
     * Shows the page at the given address; a failure is reported, not thrown
     */
    public void displayURL(String url);

    public void exitGame();

    public void switchFullScreen();
}
