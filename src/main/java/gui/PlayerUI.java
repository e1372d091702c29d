package gui;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks the name of a player whose total enters the score list
 */
public final class PlayerUI extends JPanel {

    private JButton ivButtonApply;
    private JTextField ivText1;

    public PlayerUI() {
        super(null, false);
        add(getText1());
        add(getButtonApply());
    }

    /**
     * Initializes the <code>getButtonApply</code> component
     */
    protected JButton getButtonApply() {
        if (ivButtonApply == null) {
            ivButtonApply = Skin.createButton("PLAYERUI-APPLY");
        }
        return ivButtonApply;
    }

    /**
     * Initializes the <code>getText1</code> component
     */
    protected JTextField getText1() {
        if (ivText1 == null) {
            ivText1 = new JTextField();
            /* Enter in the field applies, as it does from the game */
            ivText1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getButtonApply().doClick();
                }
            });
        }
        return ivText1;
    }

    public void paint(Graphics g) {
        /* Paints the background */
        g.drawImage(Skin.getIcon("PlayerUIIcon").getImage(), 0, 0, null);
        /* Paints the question */
        Skin.drawText(g, this, ResMgr.translate("PLAYERUI-TEXT"), Skin.getTextPolicy("PlayerUI"),
            Skin.getBounds("PlayerUIText").getLocation(), 1.0f);
        /* Paints the subcomponents */
        super.paintChildren(g);
    }

    /**
     * Updates the current skin
     */
    protected void updateSkin() {
        setBounds(Skin.getBounds("PlayerUI"));
        getText1().setBounds(Skin.getBounds("PlayerUIText1"));
        Skin.updateButton(getButtonApply(), "PlayerUIApply");
        repaint();
    }
}
