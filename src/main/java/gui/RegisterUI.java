/*
 * Lays out a registration dialog on a panel with no layout manager: two text fields and four
 * buttons whose bounds and icons come only from the skin, so they show nothing until updateSkin
 * has run. display sets the default message, shows the panel and keeps Exit disabled for a given
 * number of seconds through a one-shot Swing timer. paint draws the background, the message and
 * two labels, then the children over them; setMessage replaces the message and repaints.
 */
package gui;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * Asks an unregistered player for a registration key
 */
public final class RegisterUI extends JPanel {

    private JButton ivButtonApply;
    private JButton ivButtonExit;
    private JButton ivButtonHelp;
    private JButton ivButtonWeb;
    private JTextField ivText1;
    private JTextField ivText2;
    String ivMessage;

    public RegisterUI() {
        // With a null layout no manager moves the children; false turns off double buffering.
        super(null, false);
        add(getText1());
        add(getText2());
        add(getButtonApply());
        add(getButtonExit());
        add(getButtonHelp());
        add(getButtonWeb());
    }

    /**
     * Shows the dialog; Exit stays disabled for the given seconds
     */
    public void display(int wait) {
        // Any message set earlier is replaced by the default text at each showing.
        setMessage(ResMgr.translate("REGISTERUI-TEXT"));
        // Disabled before the panel shows, so Exit can't be clicked in the first moment.
        getButtonExit().setEnabled(false);
        setVisible(true);
        // Seconds become milliseconds: a wait of 5 fires after 5000 ms, on the event thread, so
        // setEnabled runs where Swing expects it.
        Timer timer = new Timer(wait * 1000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getButtonExit().setEnabled(true);
            }
        });
        // Without this the timer would fire again every wait seconds.
        timer.setRepeats(false);
        timer.start();
    }

    /**
     * Initializes the <code>getButtonApply</code> component
     */
    protected JButton getButtonApply() {
        // Built on the first call, which the constructor makes, with its text from the texts under
        // the given key.
        if (ivButtonApply == null) {
            ivButtonApply = Skin.createButton("REGISTERUI-APPLY");
        }
        return ivButtonApply;
    }

    /**
     * Initializes the <code>getButtonExit</code> component
     */
    protected JButton getButtonExit() {
        if (ivButtonExit == null) {
            ivButtonExit = Skin.createButton("REGISTERUI-EXIT");
        }
        return ivButtonExit;
    }

    /**
     * Initializes the <code>getButtonHelp</code> component
     */
    protected JButton getButtonHelp() {
        if (ivButtonHelp == null) {
            ivButtonHelp = Skin.createButton("REGISTERUI-HELP");
        }
        return ivButtonHelp;
    }

    /**
     * Initializes the <code>getButtonWeb</code> component
     */
    protected JButton getButtonWeb() {
        if (ivButtonWeb == null) {
            ivButtonWeb = Skin.createButton("REGISTERUI-WEB");
        }
        return ivButtonWeb;
    }

    /**
     * Initializes the <code>getText1</code> component
     */
    protected JTextField getText1() {
        if (ivText1 == null) {
            ivText1 = new JTextField();
        }
        return ivText1;
    }

    /**
     * Initializes the <code>getText2</code> component
     */
    protected JTextField getText2() {
        if (ivText2 == null) {
            ivText2 = new JTextField();
        }
        return ivText2;
    }

    /**
     * Overrides paint itself, so the children are painted here last, above the texts.
     */
    public void paint(Graphics g) {
        /* Paints the background */
        g.drawImage(Skin.getIcon("RegisterUIIcon").getImage(), 0, 0, null);
        /* Paints the texts */
        Skin.drawText(g, this, ivMessage, Skin.getTextPolicy("RegisterUI"),
            Skin.getBounds("RegisterUIMessage").getLocation(), 1.0f);
        Skin.drawText(g, this, ResMgr.translate("REGISTERUI-USER"),
            Skin.getTextPolicy("RegisterUI"), Skin.getBounds("RegisterUIUser").getLocation(), 1.0f);
        Skin.drawText(g, this, ResMgr.translate("REGISTERUI-KEY"),
            Skin.getTextPolicy("RegisterUI"), Skin.getBounds("RegisterUIKey").getLocation(), 1.0f);
        /* Paints the subcomponents */
        super.paintChildren(g);
    }

    public void setMessage(String message) {
        ivMessage = message;
        repaint();
    }

    /**
     * Updates the current skin
     */
    protected void updateSkin() {
        // Each button's icons come from keys that start with its own key, for example
        // RegisterUIApplyIcon.
        setBounds(Skin.getBounds("RegisterUI"));
        getText1().setBounds(Skin.getBounds("RegisterUIText1"));
        getText2().setBounds(Skin.getBounds("RegisterUIText2"));
        Skin.updateButton(getButtonApply(), "RegisterUIApply");
        Skin.updateButton(getButtonExit(), "RegisterUIExit");
        Skin.updateButton(getButtonHelp(), "RegisterUIHelp");
        Skin.updateButton(getButtonWeb(), "RegisterUIWeb");
        repaint();
    }
}
