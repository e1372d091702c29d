package gui;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The rules of the game
 */
public final class HelpUI extends JPanel {

    private JButton ivButtonExit;

    public HelpUI() {
        super(null, false);
        add(getButtonExit());
    }

    /**
     * Initializes the <code>getButtonExit</code> component
     */
    protected JButton getButtonExit() {
        if (ivButtonExit == null) {
            ivButtonExit = Skin.createButton("HELPUI-EXIT");
        }
        return ivButtonExit;
    }

    public void paint(Graphics g) {
        /* Paints the background */
        g.drawImage(Skin.getIcon("HelpUIIcon").getImage(), 0, 0, null);
        /* Paints the rules, the lines spread over the text bounds */
        String[] lines = ResMgr.translate("HELPUI-TEXT").split("\n");
        Rectangle bounds = Skin.getBounds("HelpUIText");
        for (int i = 0; i < lines.length; i++) {
            Point origin = new Point(bounds.x, bounds.y + i * bounds.height / lines.length);
            Skin.drawText(g, this, lines[i], Skin.getTextPolicy("HelpUI"), origin, 1.0f);
        }
        /* Paints the subcomponents */
        super.paintChildren(g);
    }

    /**
     * Updates the current skin
     */
    protected void updateSkin() {
        setBounds(Skin.getBounds("HelpUI"));
        Skin.updateButton(getButtonExit(), "HelpUIExit");
        repaint();
    }
}
