package gui;

import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Shown while the game is paused
 */
public final class PauseUI extends JPanel {

    private JButton ivButtonExit;

    public PauseUI() {
        super(null, false);
        add(getButtonExit());
    }

    /**
     * Initializes the <code>getButtonExit</code> component
     */
    protected JButton getButtonExit() {
        if (ivButtonExit == null) {
            ivButtonExit = Skin.createButton("PAUSEUI-EXIT");
        }
        return ivButtonExit;
    }

    public void paint(Graphics g) {
        /* Paints the background */
        g.drawImage(Skin.getIcon("PauseUIIcon").getImage(), 0, 0, null);
        /* Paints the pause text */
        Skin.drawText(g, this, ResMgr.translate("PAUSEUI-TEXT"), Skin.getTextPolicy("PauseUI"),
            Skin.getBounds("PauseUIText").getLocation(), 1.0f);
        /* Paints the subcomponents */
        super.paintChildren(g);
    }

    /**
     * Updates the current skin
     */
    protected void updateSkin() {
        setBounds(Skin.getBounds("PauseUI"));
        Skin.updateButton(getButtonExit(), "PauseUIExit");
        repaint();
    }
}
