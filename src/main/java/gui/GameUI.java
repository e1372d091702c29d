/*
 * Builds the game's main panel: borderless Swing buttons, score readouts and overlay panels placed
 * around a board view, each positioned from skin bounds. The panel owns a Game built from a
 * TreeSet loaded at construction and registers itself as that game's listener. gameChanged sends
 * each GameEvent to a handler that updates the board view, the cached score fields and the looping
 * time clips. Every button click, including clicks on the overlay panels, reaches actionPerformed,
 * which changes Config, starts or pauses the game, or shows and hides overlays, and keyPressed
 * maps Enter, Escape, F1 and Space onto those same buttons. The lazy getters create each child
 * once, and initComponents adds the children before updateSkin sets their bounds and initListeners
 * wires them.
 */
package gui;

import data.Game;
import data.GameEvent;
import data.GameListener;
import data.Score;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.TreeSet;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * The main user interface
 *
 */
public final class GameUI extends JPanel
    implements ActionListener, KeyListener, GameListener {

    /**
     * Runtime type matters here: an Applet controller disables the exit and fullscreen buttons,
     * and only a Frame controller loads and saves scores or asks for a player name.
     */
    private Controler ivControler;
    /**
     * Created once in the constructor and never replaced; the handlers read status, score, type
     * and difficulty from it.
     */
    private final Game ivGame;
    private BoardUI ivBoardUI;
    private JButton ivButtonExit;
    private JToggleButton ivButtonFullscreen;
    private JButton ivButtonHelp;
    private JToggleButton ivButtonEasy;
    private JToggleButton ivButtonHard;
    private JToggleButton ivButtonSquare;
    private JToggleButton ivButtonHexagon;
    private JButton ivButtonPlay;
    private JButton ivButtonPause;
    private JToggleButton ivButtonSounds;
    private JToggleButton ivButtonMusic;
    private JButton ivButtonAbout;
    Component ivComponentVersion;
    Component ivComponentCopy;
    /**
     * Cached total painted by the total readout. doGameLevelCompleted also raises it step by step
     * while it drains the bonus.
     */
    long ivTotal = 0;
    JComponent ivComponentTotal;
    /**
     * Time bonus. The meter fills bonus/60 of its width, and doGameScoreUpdated picks a time clip
     * from it using the thresholds 10 and 30.
     */
    long ivBonus = 0;
    private JComponent ivComponentBonus;
    long ivBlocks = 0;
    JComponent ivComponentBlocks;
    long ivLevel = 0;
    JComponent ivComponentLevel;
    private PlayerUI ivPlayerUI;
    private HelpUI ivHelpUI;
    private RegisterUI ivRegisterUI;
    private PauseUI ivPauseUI;
    private ScoreUIs ivScoreUIs;

    /**
     * Creates a <code>GameUI</code> object with the specified
     * <code>Controler</code> object
     */
    public GameUI(Controler ctr) {
        // A null layout means every child is placed only by the setBounds calls in updateSkin;
        // false turns off double buffering. The controller is set before initComponents because
        // that method tests whether it is an Applet or a Frame.
        super (null, false);
        /* Gets the dictionary */
        TreeSet dico = null;
        try {
            dico = ResMgr.getDico("data.dat");
        } catch (Exception e) {
            // A failed load is reported and construction goes on, so the Game is then built with a
            // null set.
            Errors.reportError(e);
        }
        /* Sets the controler */
        setControler(ctr);
        /* Creates the game */
        ivGame = new Game(dico);
        /* Sets the listener */
        ivGame.setListener(this);
        /* Inits the components */
        initComponents();
    }

    /**
     * Master action listener
     */
    public void actionPerformed(ActionEvent evt) {
        // The click sound plays for every action, including overlay buttons and the clicks that
        // keyPressed triggers with doClick.
        Skin.playSound("ClipButtonAction");
        if (evt.getSource() == getButtonExit()) {
            getControler().exitGame();
        } else if (evt.getSource() == getButtonFullscreen()) {
            getControler().switchFullScreen();
        } else if (evt.getSource() == getButtonHelp()) {
            displayHelp();
        } else if (evt.getSource() == getButtonEasy()) {
            Config.setDifficulty(Game.EASY);
        } else if (evt.getSource() == getButtonHard()) {
            Config.setDifficulty(Game.HARD);
        } else if (evt.getSource() == getButtonSquare()) {
            Config.setGame(Game.SQUARE);
        } else if (evt.getSource() == getButtonHexagon()) {
            Config.setGame(Game.HEXAGON);
        } else if (evt.getSource() == getButtonPlay()) {
            start();
        } else if (evt.getSource() == getButtonPause()) {
            displayPause();
        } else if (evt.getSource() == getButtonSounds()) {
            // For toggle buttons the selection has already flipped when the event arrives, so the
            // new state is copied into Config.
            Config.setSoundsOn(getButtonSounds().isSelected());
        } else if (evt.getSource() == getButtonMusic()) {
            Config.setMusicOn(getButtonMusic().isSelected());
            // Music is started or stopped from the value just stored, so the button and Config
            // stay in step.
            if (Config.isMusicOn()) {
                musicPlay();
            } else {
                musicStop();
            }
        } else if (evt.getSource() == getButtonAbout()) {
            getControler().displayURL(Security.getHomepage());
        }
        // Overlay buttons are tested in separate if statements after the main chain. A source
        // matches at most one branch, so each click still does one thing.
        if (evt.getSource() == getPauseUI().getButtonExit()) {
            hidePause();
        }
        if (evt.getSource() == getHelpUI().getButtonExit()) {
            hideHelp();
        }
        if (evt.getSource() == getRegisterUI().getButtonApply()) {
            updateRegister();
        } else if (evt.getSource() == getRegisterUI().getButtonExit()) {
            hideRegister();
        } else if (evt.getSource() == getRegisterUI().getButtonHelp()) {
            // A failure to build or open the URL is reported and does not propagate out of the
            // listener.
            try {
                getControler().displayURL(ResMgr.getRegisterURL().toString());
            } catch (Exception e) {
                Errors.reportError(e);
            }
        } else if (evt.getSource() == getRegisterUI().getButtonWeb()) {
            getControler().displayURL(Security.getHomepage());
        }
        if (evt.getSource() == getPlayerUI().getButtonApply()) {
            updatePlayer();
        }
        // The buttons never take focus, and this returns focus to the panel so keyPressed keeps
        // receiving keys after a click.
        requestFocus();
    }

    /**
     * Pauses first, which does nothing unless the game is playing. hideHelp only hides the panel,
     * so a game paused here resumes only through the pause overlay's exit button.
     */
    private void displayHelp() {
        displayPause();
        getHelpUI().setVisible(true);
        getButtonHelp().setEnabled(false);
    }

    private void displayPause() {
        if (getGame() == null) {
            return;
        }
        // Pausing proceeds only from PLAYING. PAUSED is treated as paused (isPaused) and STOPPED
        // as not playing (isPlaying).
        if (getGame().getStatus() != Game.PLAYING) {
            return;
        }
        // The game is paused before the overlay appears, and the pause button stays disabled until
        // hidePause enables it again.
        getGame().pause();
        getPauseUI().setVisible(true);
        getButtonPause().setEnabled(false);
    }

    /**
     * wait is passed unchanged to RegisterUI.display. Play, pause and help are disabled so no game
     * can start while the panel is up, and hideRegister enables them again.
     */
    private void displayRegister(boolean displayPause, int wait) {
        if (displayPause) {
            displayPause();
        }
        getButtonPlay().setEnabled(false);
        getButtonPause().setEnabled(false);
        getButtonHelp().setEnabled(false);
        getRegisterUI().display(wait);
    }

    /**
     * Updates the <code>GameUI</code> view according to the current
     * <code>GameEvent</code>
     */
    public void doGameBoardExplodedBlocks(GameEvent evt) {
        // The board animates the exploded blocks and their value, then the score fields are
        // refreshed from the same event.
        getBoardUI().eventBoardExplodedBlocks(evt.getExplodedBlocks(), evt.getExplodedValue());
        doGameScoreUpdated(evt);
    }

    /**
     * Updates the <code>GameUI</code> view according to the current
     * <code>GameEvent</code>
     */
    public void doGameBoardFillBlocks(GameEvent evt) {
        getBoardUI().eventBoardFillBlocks(evt.getMovedBlocks());
    }

    /**
     * Updates the <code>GameUI</code> view according to the current
     * <code>GameEvent</code>
     */
    public void doGameBoardMovedBlocks(GameEvent evt) {
        // The second argument is true only for BOARD_DROP_BLOCKS; swaps and shifts pass false.
        getBoardUI().eventBoardMovedBlocks(evt.getMovedBlocks(), evt.getType() == GameEvent.BOARD_DROP_BLOCKS);
    }

    /**
     * Updates the <code>GameUI</code> view according to the current
     * <code>GameEvent</code>
     */
    public void doGameBoardSelectedBlock(GameEvent evt) {
        getBoardUI().eventBoardSelectedBlock(evt.getSelectedBlock());
    }

    /**
     * Updates the <code>GameUI</code> view according to the current
     * <code>GameEvent</code>
     */
    private void doGameLevelCompleted(GameEvent evt) {
        /* Stops music */
        musicStop();
        /* Stops the time clip */
        Skin.playStopSound("ClipTime05");
        // Both countdown clips are stopped so neither keeps looping through the level-end
        // sequence.
        Skin.playStopSound("ClipTime20");
        /* Updates the board UI */
        getBoardUI().eventGameLevelCompleted1();
        /* Waits a little */
        try {
            // Each sleep in this method blocks the thread that delivered the event, so gameChanged
            // returns only after the whole tally, about three seconds plus 50 ms per step.
            Thread.sleep(1000);
        } catch (Exception ex) {
            // do nothing;
        }
        /* Updates the board UI */
        getBoardUI().eventGameLevelCompleted2();
        // The bonus is converted in steps of 5. Example: ivBonus 23 and getDifficulty() 1 give 4
        // steps worth 10 points each, so the total rises by 40 and a bonus of 3 remains.
        int bonus = (int)(ivBonus / 5);
        int points = ivGame.getDifficulty() + 1;
        for (int i = 1; i <= bonus; i++) {
            setTotal(ivTotal + 5 * points);
            setBonus(ivBonus - 5);
            /* Updates the board UI */
            getBoardUI().eventGameLevelCompleted3(i * 5, (int)ivBonus);
            try {
                // setTotal and setBonus repaint their readouts immediately, so each 50 ms step
                // shows on screen even though this thread is blocked.
                Thread.sleep(50);
            } catch (Exception ex) {
                // do nothing;
            }
        }
        /* Waits a little */
        try {
            // After the final pause the music restarts, but only when Config has music on.
            Thread.sleep(2000);
        } catch (Exception ex) {
            // do nothing;
        }
        /* Starts the music */
        musicPlay();
    }

    /**
     * Updates the <code>GameUI</code> view according to the current
     * <code>GameEvent</code>
     */
    public void doGameLevelStarted(GameEvent evt) {
        // The board view is cleared at the start of every level.
        getBoardUI().reset();
        // For an unregistered copy with more than 3 trials, levels from 2 onward show the register
        // panel with a wait of level × 3, so level 4 gives 12. This calls RegisterUI.display
        // directly, so unlike displayRegister it neither pauses the game nor disables any buttons.
        if (!Security.isRegistered() && Security.getTrials() > 3) {
            if (getGame().getScore().getLevel() > 1) {
                getRegisterUI().display(getGame().getScore().getLevel() * 3);
            }
        }
    }

    /**
     * Updates the <code>GameUI</code> view according to the current
     * <code>GameEvent</code>
     */
    private void doGameMovesOver(GameEvent evt) {
        getBoardUI().eventGameMovesOver();
    }

    /**
     * Updates the <code>GameUI</code> view according to the current
     * <code>GameEvent</code>
     */
    private void doGameOver(GameEvent evt, String cause) {
        /* Stops music */
        musicStop();
        /* Stops the time clip */
        Skin.playStopSound("ClipTime05");
        Skin.playStopSound("ClipTime20");
        /* Updates the board UI */
        getBoardUI().eventGameOver(cause);
        /* Waits a little */
        try {
            // A short pause lets the game-over display show before the score handling starts.
            Thread.sleep(500);
        } catch (Exception ex) {
            // do nothing;
        }
        /* Updates the score uis */
        if (getScoreUIs().checkTotal(getGame().getScore().getTotal()) < ScoreUIs.MAX_SCORES) {
            // When checkTotal returns less than MAX_SCORES and the controller is a Frame, the name
            // panel opens and updatePlayer records the score after its apply button. Other
            // controllers record the score at once as "Guest", and a result at or above MAX_SCORES
            // records it as "Chicken".
            if (getControler() instanceof Frame) {
                getPlayerUI().setVisible(true);
                // Focus returns to the panel so Enter reaches keyPressed, which clicks the name
                // panel's apply button.
                requestFocus();
            } else {
                updateScoreUIs("Guest");
            }
        } else {
            updateScoreUIs("Chicken");
        }
    }

    /**
     * Updates the <code>GameUI</code> view according to the current
     * <code>GameEvent</code>
     */
    private void doGameScoreUpdated(GameEvent evt) {
        // Each setter stores its value and repaints only when the value changed, so an unchanged
        // field costs nothing.
        Score score = evt.getScore();
        setTotal(score.getTotal());
        setLevel(score.getLevel());
        setBonus(score.getBonus());
        setBlocks(score.getBlocks());
        // At most 10 loops ClipTime05, 11 to 30 loops ClipTime20, and above 30 stops both. A bonus
        // of 25 loops ClipTime20. Each branch stops the other clip first, so these calls never
        // leave both clips looping.
        if (getBonus() <= 10) {
            Skin.playStopSound("ClipTime20");
            Skin.playLoopSound("ClipTime05");
        } else if (getBonus() <= 30) {
            Skin.playStopSound("ClipTime05");
            Skin.playLoopSound("ClipTime20");
        } else {
            Skin.playStopSound("ClipTime05");
            Skin.playStopSound("ClipTime20");
        }
    }

    /**
     * Stops the game and clears the listener reference in the
     * <code>Game</code> object
     */
    protected void finalize() throws Throwable {
        // Stops the game and its sounds, then detaches this panel as the game's listener.
        stop();
        getGame().setListener(null);
        super.finalize();
    }

    /**
     * Updates the <code>GameUI</code> view according to the current
     * <code>GameEvent</code>
     */
    public void gameChanged(final GameEvent evt) {
        // Swaps, drops and shifts all move blocks, and only a drop passes true as the second
        // argument. An explosion also refreshes the score, and unlisted types are ignored.
        switch (evt.getType()) {
            case GameEvent.BOARD_SWAP_BLOCKS:
            case GameEvent.BOARD_SHIFT_BLOCKS:
                doGameBoardMovedBlocks(evt);
                break;
            case GameEvent.BOARD_DROP_BLOCKS:
                doGameBoardMovedBlocks(evt);
                break;
            case GameEvent.BOARD_EXPLODED_BLOCKS:
                doGameBoardExplodedBlocks(evt);
                break;
            case GameEvent.BOARD_FILL_BLOCKS:
                doGameBoardFillBlocks(evt);
                break;
            case GameEvent.BOARD_SELECTED_BLOCK:
                doGameBoardSelectedBlock(evt);
                break;
            case GameEvent.LEVEL_COMPLETED:
                doGameLevelCompleted(evt);
                break;
            case GameEvent.LEVEL_STARTED:
                doGameLevelStarted(evt);
                break;
            case GameEvent.GAME_MOVES_OVER:
                doGameMovesOver(evt);
                break;
            case GameEvent.GAME_TIME_OVER:
                // GAME_TIME_OVER is the only route to game over, and it always passes the cause
                // "TIME".
                doGameOver(evt, "TIME");
                break;
            case GameEvent.SCORE_UPDATED:
                doGameScoreUpdated(evt);
                break;
            default:
        }
    }

    /**
     * The board user interface
     */
    protected BoardUI getBoardUI() {
        return ivBoardUI;
    }

    /**
     * The current bonus
     */
    private long getBonus() {
        // Read by the bonus meter's paint and by the clip thresholds.
        return ivBonus;
    }

    /**
     * Initializes the <code>getButtonAbout</code> component
     */
    protected JButton getButtonAbout() {
        // Each button getter follows this pattern: created on first call, then reused. Content,
        // border and focus painting are off so only the skin icons show.
        if (ivButtonAbout == null) {
            ivButtonAbout = new JButton();
            ivButtonAbout.setOpaque(false);
            ivButtonAbout.setContentAreaFilled(false);
            ivButtonAbout.setBorderPainted(false);
            ivButtonAbout.setFocusPainted(false);
            ivButtonAbout.setRolloverEnabled(true);
            // Buttons never take focus, so the panel keeps the key listener's focus.
            ivButtonAbout.setRequestFocusEnabled(false);
        }
        return ivButtonAbout;
    }

    /**
     * Initializes the <code>getButtonEasy</code> component
     */
    protected JToggleButton getButtonEasy() {
        if (ivButtonEasy == null) {
            // Toggle buttons keep their own selection. Easy/Hard and Square/Hexagon are grouped in
            // initComponents so only one of each pair is selected.
            ivButtonEasy = new JToggleButton();
            ivButtonEasy.setOpaque(false);
            ivButtonEasy.setContentAreaFilled(false);
            ivButtonEasy.setBorderPainted(false);
            ivButtonEasy.setFocusPainted(false);
            ivButtonEasy.setRolloverEnabled(true);
            ivButtonEasy.setRequestFocusEnabled(false);
        }
        return ivButtonEasy;
    }

    /**
     * Initializes the <code>getButtonExit</code> component
     */
    protected JButton getButtonExit() {
        if (ivButtonExit == null) {
            ivButtonExit = new JButton();
            ivButtonExit.setOpaque(false);
            ivButtonExit.setContentAreaFilled(false);
            ivButtonExit.setBorderPainted(false);
            ivButtonExit.setFocusPainted(false);
            ivButtonExit.setRolloverEnabled(true);
            ivButtonExit.setRequestFocusEnabled(false);
        }
        return ivButtonExit;
    }

    /**
     * Initializes the <code>getButtonFullscreen</code> component
     */
    protected JToggleButton getButtonFullscreen() {
        if (ivButtonFullscreen == null) {
            ivButtonFullscreen = new JToggleButton();
            ivButtonFullscreen.setOpaque(false);
            ivButtonFullscreen.setContentAreaFilled(false);
            ivButtonFullscreen.setBorderPainted(false);
            ivButtonFullscreen.setFocusPainted(false);
            ivButtonFullscreen.setRolloverEnabled(true);
            ivButtonFullscreen.setRequestFocusEnabled(false);
        }
        return ivButtonFullscreen;
    }

    /**
     * Initializes the <code>getButtonHard</code> component
     */
    protected JToggleButton getButtonHard() {
        if (ivButtonHard == null) {
            ivButtonHard = new JToggleButton();
            ivButtonHard.setOpaque(false);
            ivButtonHard.setContentAreaFilled(false);
            ivButtonHard.setBorderPainted(false);
            ivButtonHard.setFocusPainted(false);
            ivButtonHard.setRolloverEnabled(true);
            ivButtonHard.setRequestFocusEnabled(false);
        }
        return ivButtonHard;
    }

    /**
     * Initializes the <code>getButtonHelp</code> component
     */
    protected JButton getButtonHelp() {
        if (ivButtonHelp == null) {
            ivButtonHelp = new JButton();
            ivButtonHelp.setOpaque(false);
            ivButtonHelp.setContentAreaFilled(false);
            ivButtonHelp.setBorderPainted(false);
            ivButtonHelp.setFocusPainted(false);
            ivButtonHelp.setRolloverEnabled(true);
            ivButtonHelp.setRequestFocusEnabled(false);
        }
        return ivButtonHelp;
    }

    /**
     * Initializes the <code>getButtonHexagon</code> component
     */
    protected JToggleButton getButtonHexagon() {
        if (ivButtonHexagon == null) {
            ivButtonHexagon = new JToggleButton();
            ivButtonHexagon.setOpaque(false);
            ivButtonHexagon.setContentAreaFilled(false);
            ivButtonHexagon.setBorderPainted(false);
            ivButtonHexagon.setFocusPainted(false);
            ivButtonHexagon.setRolloverEnabled(true);
            ivButtonHexagon.setRequestFocusEnabled(false);
        }
        return ivButtonHexagon;
    }

    /**
     * Initializes the <code>getButtonMusic</code> component
     */
    protected JToggleButton getButtonMusic() {
        if (ivButtonMusic == null) {
            ivButtonMusic = new JToggleButton();
            ivButtonMusic.setOpaque(false);
            ivButtonMusic.setContentAreaFilled(false);
            ivButtonMusic.setBorderPainted(false);
            ivButtonMusic.setFocusPainted(false);
            ivButtonMusic.setRolloverEnabled(true);
            ivButtonMusic.setRequestFocusEnabled(false);
        }
        return ivButtonMusic;
    }

    /**
     * Initializes the <code>getButtonPause</code> component
     */
    protected JButton getButtonPause() {
        if (ivButtonPause == null) {
            ivButtonPause = new JButton();
            ivButtonPause.setOpaque(false);
            ivButtonPause.setContentAreaFilled(false);
            ivButtonPause.setBorderPainted(false);
            ivButtonPause.setFocusPainted(false);
            ivButtonPause.setRolloverEnabled(true);
            ivButtonPause.setRequestFocusEnabled(false);
        }
        return ivButtonPause;
    }

    /**
     * Initializes the <code>getButtonPlay</code> component
     */
    protected JButton getButtonPlay() {
        if (ivButtonPlay == null) {
            ivButtonPlay = new JButton();
            ivButtonPlay.setOpaque(false);
            ivButtonPlay.setContentAreaFilled(false);
            ivButtonPlay.setBorderPainted(false);
            ivButtonPlay.setFocusPainted(false);
            ivButtonPlay.setRolloverEnabled(true);
            ivButtonPlay.setRequestFocusEnabled(false);
        }
        return ivButtonPlay;
    }

    /**
     * Initializes the <code>getButtonSounds</code> component
     */
    protected JToggleButton getButtonSounds() {
        if (ivButtonSounds == null) {
            ivButtonSounds = new JToggleButton();
            ivButtonSounds.setOpaque(false);
            ivButtonSounds.setContentAreaFilled(false);
            ivButtonSounds.setBorderPainted(false);
            ivButtonSounds.setFocusPainted(false);
            ivButtonSounds.setRolloverEnabled(true);
            ivButtonSounds.setRequestFocusEnabled(false);
        }
        return ivButtonSounds;
    }

    /**
     * Initializes the <code>getButtonSquare</code> component
     */
    protected JToggleButton getButtonSquare() {
        if (ivButtonSquare == null) {
            ivButtonSquare = new JToggleButton();
            ivButtonSquare.setOpaque(false);
            ivButtonSquare.setContentAreaFilled(false);
            ivButtonSquare.setBorderPainted(false);
            ivButtonSquare.setFocusPainted(false);
            ivButtonSquare.setRolloverEnabled(true);
            ivButtonSquare.setRequestFocusEnabled(false);
        }
        return ivButtonSquare;
    }

    /**
     * Initializes the <code>getComponentBlocks</code> component
     */
    protected JComponent getComponentBlocks() {
        if (ivComponentBlocks == null) {
            // Reads ivBlocks when it paints, so setBlocks only has to store the value and repaint.
            ivComponentBlocks = new JComponent() {
                public void paint(Graphics g) {
                    Skin.drawText(g, ivComponentBlocks, String.valueOf(ivBlocks),
                        Skin.getTextPolicy("GameUIValues"), null, 1.0f);
                }
            };
            // Non-opaque, so the panel's background image shows behind the text.
            ivComponentBlocks.setOpaque(false);
        }
        return ivComponentBlocks;
    }

    /**
     * Initializes the <code>getComponentBonus</code> component
     */
    protected JComponent getComponentBonus() {
        if (ivComponentBonus == null) {
            ivComponentBonus = new JComponent() {
                public void paint(Graphics g) {
                    // The meter is drawn in local coordinates from (0, 0) at the component's own
                    // size.
                    Rectangle bounds = new Rectangle(getWidth(), getHeight());
                    int arc = 8;
                    g.setColor(Skin.getColor("GameUIMeterTrough"));
                    g.fillRoundRect(bounds.x, bounds.y, bounds.width, bounds.height, arc, arc);
                    g.setColor(Skin.getColor("GameUIMeterHull"));
                    // Fill width is bonus × width / 60, computed as a long before the cast. A 120
                    // px meter with bonus 30 fills 60 px, and a bonus of 60 fills the whole
                    // trough.
                    int value = (int)(getBonus() * bounds.width / 60);
                    g.fillRoundRect(bounds.x, bounds.y, value, bounds.height, arc, arc);
                    g.setColor(Skin.getColor("GameUIMeterBorder"));
                    // The border is one pixel smaller in each direction so its stroke stays inside
                    // the component.
                    g.drawRoundRect(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1, arc, arc);
                }
            };
            ivComponentBonus.setOpaque(false);
        }
        return ivComponentBonus;
    }

    /**
     * Initializes the <code>getComponentCopy</code> component
     */
    public Component getComponentCopy() {
        if (ivComponentCopy == null) {
            // A plain AWT Component rather than a JComponent. It draws a fixed notice anchored at
            // (0, 1) on each paint.
            ivComponentCopy = new Component() {
                public void paint(Graphics g) {
                    StringBuffer value = new StringBuffer();
                    value.append("Copyright 2000-2002. Example Games. ");
                    value.append("Free for non-commercial use.");
                    int x = 0;
                    int y = 1;
                    Point origin = new Point(x, y);
                    Skin.drawText(g, ivComponentCopy, value.toString(),
                        Skin.getTextPolicy("GameUICopy"), origin, 0.0f);
                }
            };
        }
        return ivComponentCopy;
    }

    /**
     * Initializes the <code>getComponentLevel</code> component
     */
    protected JComponent getComponentLevel() {
        if (ivComponentLevel == null) {
            ivComponentLevel = new JComponent() {
                public void paint(Graphics g) {
                    Skin.drawText(g, ivComponentLevel, String.valueOf(ivLevel)
                        , Skin.getTextPolicy("GameUIValues"), null, 1.0f);
                }
            };
            ivComponentLevel.setOpaque(false);
        }
        return ivComponentLevel;
    }

    /**
     * Initializes the <code>getComponentTotal</code> component
     */
    protected JComponent getComponentTotal() {
        if (ivComponentTotal == null) {
            // Unlike the level and blocks readouts, it uses the "GameUITotal" text policy.
            ivComponentTotal = new JComponent() {
                public void paint(Graphics g) {
                    Skin.drawText(g, ivComponentTotal, String.valueOf(ivTotal)
                        , Skin.getTextPolicy("GameUITotal"), null, 1.0f);
                }
            };
            ivComponentTotal.setOpaque(false);
        }
        return ivComponentTotal;
    }

    /**
     * Initializes the <code>getComponentVersion</code> component
     */
    public Component getComponentVersion() {
        if (ivComponentVersion == null) {
            ivComponentVersion = new Component() {
                public void paint(Graphics g) {
                    StringBuffer value = new StringBuffer();
                    value.append(ResMgr.translate("GAMEUI-VERSION"));
                    value.append(" ");
                    value.append(Security.getVersion());
                    // The text is anchored at the component's centre and rebuilt on each paint
                    // from the translated label and Security.getVersion().
                    int x = ivComponentVersion.getWidth() / 2;
                    int y = ivComponentVersion.getHeight() / 2;
                    Point origin = new Point(x, y);
                    Skin.drawText(g, ivComponentVersion, value.toString(),
                        Skin.getTextPolicy("GameUIVersion"), origin, 1.0f);
                }
            };
        }
        return ivComponentVersion;
    }

    public Controler getControler() {
        return ivControler;
    }

    protected Game getGame() {
        return ivGame;
    }

    /**
     * Initializes the <code>getHelpUI</code> component
     */
    protected HelpUI getHelpUI() {
        // Each overlay getter creates its panel hidden, so overlays appear only when a handler
        // makes them visible.
        if (ivHelpUI == null) {
            ivHelpUI = new HelpUI();
            ivHelpUI.setVisible(false);
        }
        return ivHelpUI;
    }

    /**
     * Initializes the <code>getPauseUI</code> component
     */
    protected PauseUI getPauseUI() {
        if (ivPauseUI == null) {
            ivPauseUI = new PauseUI();
            ivPauseUI.setVisible(false);
        }
        return ivPauseUI;
    }

    /**
     * Initializes the <code>getPlayerUI</code> component
     */
    protected PlayerUI getPlayerUI() {
        if (ivPlayerUI == null) {
            ivPlayerUI = new PlayerUI();
            ivPlayerUI.setVisible(false);
        }
        return ivPlayerUI;
    }

    /**
     * Initializes the <code>getRegisterUI</code> component
     */
    protected RegisterUI getRegisterUI() {
        if (ivRegisterUI == null) {
            ivRegisterUI = new RegisterUI();
            ivRegisterUI.setVisible(false);
        }
        return ivRegisterUI;
    }

    /**
     * Initializes the <code>getScoreUIs</code> component
     */
    protected ScoreUIs getScoreUIs() {
        if (ivScoreUIs == null) {
            ivScoreUIs = new ScoreUIs();
            ivScoreUIs.setVisible(false);
        }
        return ivScoreUIs;
    }

    /**
     * The current total
     */
    private long getTotal() {
        return ivTotal;
    }

    private void hideHelp() {
        getHelpUI().setVisible(false);
        getButtonHelp().setEnabled(true);
    }

    private void hidePause() {
        if (getGame() == null) {
            return;
        }
        // Acts only when the game is paused, so a second call or a call while stopped changes
        // nothing.
        if (!isPaused()) {
            return;
        }
        // The game resumes before the overlay is hidden and the pause button is enabled again.
        getGame().resume();
        getPauseUI().setVisible(false);
        getButtonPause().setEnabled(true);
    }

    private void hideRegister() {
        // A registered copy shows a thanks message and then closes the panel. An unregistered copy
        // that is out of trials shows the end message and returns with the panel still open and
        // play, pause and help still disabled. Any other case just closes the panel.
        if (Security.isRegistered()) {
            getRegisterUI().setMessage(ResMgr.translate("REGISTERUI-THANKS"));
        } else {
            if (Security.isOutOfTrials()) {
                getRegisterUI().setMessage(ResMgr.translate("REGISTERUI-END"));
                return;
            }
        }
        getButtonPlay().setEnabled(true);
        getButtonPause().setEnabled(true);
        getButtonHelp().setEnabled(true);
        getRegisterUI().setVisible(false);
        // The version line is redrawn with whatever Security.getVersion returns after
        // registration.
        getComponentVersion().repaint();
    }

    /**
     * Initializes the user interface
     */
    private void initComponents() {
        /* Inits the subcomponents */
        add(getRegisterUI());
        // Swing paints lower child indexes on top, so the overlays added first cover the readouts
        // and buttons, and the board added last sits beneath everything.
        add(getPlayerUI());
        add(getHelpUI());
        add(getPauseUI());
        add(getScoreUIs());
        add(getComponentTotal());
        add(getComponentLevel());
        add(getComponentBonus());
        add(getComponentBlocks());
        add(getComponentVersion());
        add(getComponentCopy());
        add(getButtonExit());
        add(getButtonFullscreen());
        add(getButtonHelp());
        add(getButtonEasy());
        add(getButtonHard());
        add(getButtonSquare());
        add(getButtonHexagon());
        add(getButtonPlay());
        add(getButtonPause());
        add(getButtonSounds());
        add(getButtonMusic());
        add(getButtonAbout());
        /* Initializes a game type button group */
        ButtonGroup group = new ButtonGroup();
        // The groups make each pair exclusive, so choosing one button clears the other.
        group.add(getButtonSquare());
        group.add(getButtonHexagon());
        /* Initializes a level button group */
        group = new ButtonGroup();
        group.add(getButtonEasy());
        group.add(getButtonHard());
        /* Inits the buttons state */
        getButtonEasy().setSelected(Config.getDifficulty() == Game.EASY);
        getButtonHard().setSelected(Config.getDifficulty() == Game.HARD);
        getButtonSquare().setSelected(Config.getGame() == Game.SQUARE);
        getButtonHexagon().setSelected(Config.getGame() == Game.HEXAGON);
        getButtonSounds().setSelected(Config.isSoundsOn());
        getButtonMusic().setSelected(Config.isMusicOn());
        // Under an Applet, exiting and fullscreen are not offered.
        if (getControler() instanceof Applet) {
            getButtonExit().setEnabled(false);
            getButtonFullscreen().setEnabled(false);
        }
        /* Inits the board ui */
        setBoardUI(new BoardUI(getGame().getBoard()));
        // The board view is built on the game's own board before updateSkin, which sets its skin.
        add(getBoardUI());
        /* Inits the skin */
        updateSkin();
        /* Inits the listeners */
        initListeners();
        /* Shows help if a registration is not done */
        if (!Security.isRegistered() && Security.getTrials() <= 2) {
            // Unregistered copies with at most 2 trials start with the help panel open.
            displayHelp();
        }
        /* Shows registration if a registration is not done */
        if (!Security.isRegistered() && Security.getTrials() > 2) {
            // Above 2 trials the register panel opens instead, with a wait equal to the trial
            // count, so 5 trials give 5. The two conditions exclude each other, so only one of
            // these panels opens at start.
            displayRegister(false, Security.getTrials() * 1);
        }
        requestFocus();
    }

    /**
     * Initializes listeners
     */
    private void initListeners() {
        // One key listener on the panel and this single action listener for every button, so all
        // input goes through keyPressed and actionPerformed.
        addKeyListener(this);
        getButtonExit().addActionListener(this);
        getButtonFullscreen().addActionListener(this);
        getButtonHelp().addActionListener(this);
        getButtonEasy().addActionListener(this);
        getButtonHard().addActionListener(this);
        getButtonSquare().addActionListener(this);
        getButtonHexagon().addActionListener(this);
        getButtonPlay().addActionListener(this);
        getButtonPause().addActionListener(this);
        getButtonSounds().addActionListener(this);
        getButtonMusic().addActionListener(this);
        getButtonAbout().addActionListener(this);
        // Overlay buttons use the same listener, and actionPerformed tells them apart by source.
        getPauseUI().getButtonExit().addActionListener(this);
        getHelpUI().getButtonExit().addActionListener(this);
        getRegisterUI().getButtonApply().addActionListener(this);
        getRegisterUI().getButtonExit().addActionListener(this);
        getRegisterUI().getButtonHelp().addActionListener(this);
        getRegisterUI().getButtonWeb().addActionListener(this);
        getPlayerUI().getButtonApply().addActionListener(this);
    }

    public boolean isPaused() {
        return getGame().getStatus() == Game.PAUSED;
    }

    public boolean isPlaying() {
        return getGame().getStatus() != Game.STOPPED;
    }

    /**
     * Pauses/resumes the game when the user presses a target key
     */
    public void keyPressed(KeyEvent e) {
        // Enter is decided by the first visible overlay in this order: help, name, scores,
        // register, pause. Help and scores ignore it, and with no overlay visible it does nothing.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (getHelpUI().isVisible()) {
                return;
            }
            if (getPlayerUI().isVisible()) {
                getPlayerUI().getButtonApply().doClick();
                return;
            }
            if (getScoreUIs().isVisible()) {
                return;
            }
            if (getRegisterUI().isVisible()) {
                getRegisterUI().getButtonApply().doClick();
                return;
            }
            if (getPauseUI().isVisible()) {
                getPauseUI().getButtonExit().doClick();
                return;
            }
        }
        // Escape closes help, or leaves registration through its exit button; name, scores and
        // pause overlays ignore it.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            if (getHelpUI().isVisible()) {
                getHelpUI().getButtonExit().doClick();
                return;
            }
            if (getPlayerUI().isVisible()) {
                return;
            }
            if (getScoreUIs().isVisible()) {
                return;
            }
            if (getRegisterUI().isVisible()) {
                getRegisterUI().getButtonExit().doClick();
                return;
            }
            if (getPauseUI().isVisible()) {
                return;
            }
        }
        // F1 uses doClick, so it plays the click sound and takes the same displayHelp path as a
        // mouse click.
        if (e.getKeyCode() == KeyEvent.VK_F1) {
            if (getHelpUI().isVisible()) {
                return;
            }
            getButtonHelp().doClick();
            return;
        }
        // Space only pauses. displayPause does nothing unless the game is playing.
        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            displayPause();
        }
    }

    public void keyReleased(KeyEvent e) {
        // do nothing;
    }

    public void keyTyped(KeyEvent e) {
        // do nothing;
    }

    /**
     * Plays the game musics
     */
    private void musicPlay() {
        // Music starts only when enabled in Config, whatever the caller.
        if (Config.isMusicOn()) {
            Skin.playLoopMusic();
        }
    }

    /**
     * Stops the game musics
     */
    private void musicStop() {
        // Stops music whether or not it is enabled, so turning music off also silences a running
        // loop.
        Skin.playStopMusic();
    }

    /**
     * Overrides paint itself: it draws the skin background, then the board backdrop, then the
     * children, and no border is painted.
     */
    public void paint(Graphics g) {
        /* Paints the root pane */
        g.drawImage(Skin.getIcon("GameUIIcon").getImage(), 0, 0, null);
        /* Paints the game board background */
        if (getGame() != null) {
            int type = getGame().getType();
            int difficulty = getGame().getDifficulty();
            Rectangle bounds = Skin.getBounds("GameUIBoard");
            // The backdrop key joins type and difficulty, so type 1 with difficulty 0 gives
            // "BoardUI10Icon".
            Image icon = Skin.getIcon("BoardUI" + type + difficulty + "Icon").getImage();
            // A missing backdrop image is simply skipped.
            if (icon != null) {
                g.drawImage(icon, bounds.x, bounds.y, null);
            }
        }
        /* Paints the subcomponents */
        super.paintChildren(g);
    }

    private void setBlocks(int newBlocks) {
        // Repaints synchronously with paintImmediately, so the readout updates even while the
        // level-end tally blocks the event thread. setBonus, setLevel and setTotal follow the same
        // rule.
        if (ivBlocks != newBlocks) {
            ivBlocks = newBlocks;
            getComponentBlocks().paintImmediately(0, 0,
                getComponentBlocks().getWidth(), getComponentBlocks().getHeight());
        }
    }

    private void setBoardUI(BoardUI newValue) {
        ivBoardUI = newValue;
    }

    private void setBonus(long newBonus) {
        if (ivBonus != newBonus) {
            ivBonus = newBonus;
            getComponentBonus().paintImmediately(0, 0,
                getComponentBonus().getWidth(), getComponentBonus().getHeight());
        }
    }

    private void setControler(Controler newValue) {
        ivControler = newValue;
    }

    private void setLevel(int newLevel) {
        if (ivLevel != newLevel) {
            ivLevel = newLevel;
            getComponentLevel().paintImmediately(0, 0,
                getComponentLevel().getWidth(), getComponentLevel().getHeight());
        }
    }

    private void setTotal(long newTotal) {
        if (ivTotal != newTotal) {
            ivTotal = newTotal;
            getComponentTotal().paintImmediately(0, 0,
                getComponentTotal().getWidth(), getComponentTotal().getHeight());
        }
    }

    /**
     * Hides every overlay and re-enables help and pause before the new game starts.
     */
    private void start() {
        System.gc();
        getHelpUI().setVisible(false);
        getButtonHelp().setEnabled(true);
        getPauseUI().setVisible(false);
        getButtonPause().setEnabled(true);
        getPlayerUI().setVisible(false);
        getScoreUIs().setVisible(false);
        getBoardUI().reset();
        // The board is reskinned from Config because updateSkin always sets square/easy.
        getBoardUI().updateSkin(Config.getGame(), Config.getDifficulty());
        getBoardUI().setVisible(true);
        getGame().start(Config.getGame(), Config.getDifficulty());
        // Scores are loaded only under a Frame, and a failed load leaves the table as it is.
        if (getControler() instanceof Frame) {
            try {
                getScoreUIs().load();
            } catch (Exception ex) {
                // do nothing;
            }
        }
        musicPlay();
        // Any countdown clip left from the previous game is stopped, and doGameScoreUpdated starts
        // one again when the bonus falls low enough.
        Skin.playStopSound("ClipTime05");
        Skin.playStopSound("ClipTime20");
    }

    /**
     * Stops sounds and the game, then shows the score table in place of the running game.
     */
    protected void stop() {
        musicStop();
        Skin.playStopSound("ClipTime05");
        Skin.playStopSound("ClipTime20");
        getGame().stop();
        getScoreUIs().setVisible(true);
    }

    private void updatePlayer() {
        String player;
        // An empty name field reuses the player name stored in Config. A typed name is used and
        // then saved to Config for next time.
        if (getPlayerUI().getText1().getText().length() == 0) {
            player = Config.getPlayer();
        } else {
            player = getPlayerUI().getText1().getText();
        }
        updateScoreUIs(player);
        Config.setPlayer(player);
        getPlayerUI().setVisible(false);
        // These buttons are enabled again after the name is applied.
        getButtonPlay().setEnabled(true);
        getButtonPause().setEnabled(true);
    }

    private void updateRegister() {
        String user = getRegisterUI().getText1().getText();
        String key = getRegisterUI().getText2().getText();
        try {
            // A failure is only reported. Success is then judged by Security.isRegistered alone,
            // so an exception leads to the sorry message.
            Security.testRegistration(user, key);
        } catch (Exception ex) {
            Errors.reportError(ex);
        }
        if (Security.isRegistered()) {
            hideRegister();
        } else {
            getRegisterUI().setMessage(ResMgr.translate("REGISTERUI-SORRY"));
        }
    }

    private void updateScoreUIs(String player) {
        // A record of the player, game type, difficulty and final total.
        ScoreUI ui = new ScoreUI(player, getGame().getType(), getGame().getDifficulty(), getGame().getScore().getTotal());
        try {
            // A failure to add the entry is ignored, and the table is still shown.
            getScoreUIs().addScoreUI(ui);
        } catch (Exception ex) {
            // do nothing;
        }
        // The score table replaces the board on screen.
        getBoardUI().setVisible(false);
        getScoreUIs().setVisible(true);
        // Scores are written only under a Frame controller, and a failed save is reported.
        if (getControler() instanceof Frame) {
            try {
                getScoreUIs().save();
            } catch (Exception ex) {
                Errors.reportError(ex);
            }
        }
    }

    /**
     * Updates the current skin
     */
    protected void updateSkin() {
        /* Updates the components */
        getButtonExit().setBounds(Skin.getBounds("GameUIExit"));
        // Every bounds and icon comes from the skin by key. Plain buttons get a disabled icon, and
        // toggle buttons reuse their pressed and rollover icons as their selected icons.
        getButtonExit().setIcon(Skin.getIcon("GameUIExitIcon"));
        getButtonExit().setPressedIcon(Skin.getIcon("GameUIExitPressedIcon"));
        getButtonExit().setRolloverIcon(Skin.getIcon("GameUIExitRolloverIcon"));
        getButtonExit().setDisabledIcon(Skin.getIcon("GameUIExitDisabledIcon"));
        getButtonFullscreen().setBounds(Skin.getBounds("GameUIFullscreen"));
        getButtonFullscreen().setIcon(Skin.getIcon("GameUIFullscreenIcon"));
        getButtonFullscreen().setPressedIcon(Skin.getIcon("GameUIFullscreenPressedIcon"));
        getButtonFullscreen().setRolloverIcon(Skin.getIcon("GameUIFullscreenRolloverIcon"));
        getButtonFullscreen().setDisabledIcon(Skin.getIcon("GameUIFullscreenDisabledIcon"));
        getButtonHelp().setBounds(Skin.getBounds("GameUIHelp"));
        getButtonHelp().setIcon(Skin.getIcon("GameUIHelpIcon"));
        getButtonHelp().setPressedIcon(Skin.getIcon("GameUIHelpPressedIcon"));
        getButtonHelp().setRolloverIcon(Skin.getIcon("GameUIHelpRolloverIcon"));
        getButtonHelp().setDisabledIcon(Skin.getIcon("GameUIHelpDisabledIcon"));
        getButtonEasy().setBounds(Skin.getBounds("GameUIEasy"));
        getButtonEasy().setIcon(Skin.getIcon("GameUIEasyIcon"));
        getButtonEasy().setPressedIcon(Skin.getIcon("GameUIEasyPressedIcon"));
        getButtonEasy().setRolloverIcon(Skin.getIcon("GameUIEasyRolloverIcon"));
        getButtonEasy().setSelectedIcon(Skin.getIcon("GameUIEasyPressedIcon"));
        getButtonEasy().setRolloverSelectedIcon(Skin.getIcon("GameUIEasyRolloverIcon"));
        getButtonHard().setBounds(Skin.getBounds("GameUIHard"));
        getButtonHard().setIcon(Skin.getIcon("GameUIHardIcon"));
        getButtonHard().setPressedIcon(Skin.getIcon("GameUIHardPressedIcon"));
        getButtonHard().setRolloverIcon(Skin.getIcon("GameUIHardRolloverIcon"));
        getButtonHard().setSelectedIcon(Skin.getIcon("GameUIHardPressedIcon"));
        getButtonHard().setRolloverSelectedIcon(Skin.getIcon("GameUIHardRolloverIcon"));
        getButtonSquare().setBounds(Skin.getBounds("GameUISquare"));
        getButtonSquare().setIcon(Skin.getIcon("GameUISquareIcon"));
        getButtonSquare().setPressedIcon(Skin.getIcon("GameUISquarePressedIcon"));
        getButtonSquare().setRolloverIcon(Skin.getIcon("GameUISquareRolloverIcon"));
        getButtonSquare().setSelectedIcon(Skin.getIcon("GameUISquarePressedIcon"));
        getButtonSquare().setRolloverSelectedIcon(Skin.getIcon("GameUISquareRolloverIcon"));
        getButtonHexagon().setBounds(Skin.getBounds("GameUIHexagon"));
        getButtonHexagon().setIcon(Skin.getIcon("GameUIHexagonIcon"));
        getButtonHexagon().setPressedIcon(Skin.getIcon("GameUIHexagonPressedIcon"));
        getButtonHexagon().setRolloverIcon(Skin.getIcon("GameUIHexagonRolloverIcon"));
        getButtonHexagon().setSelectedIcon(Skin.getIcon("GameUIHexagonPressedIcon"));
        getButtonHexagon().setRolloverSelectedIcon(Skin.getIcon("GameUIHexagonRolloverIcon"));
        getButtonPlay().setBounds(Skin.getBounds("GameUIPlay"));
        getButtonPlay().setIcon(Skin.getIcon("GameUIPlayIcon"));
        getButtonPlay().setPressedIcon(Skin.getIcon("GameUIPlayPressedIcon"));
        getButtonPlay().setRolloverIcon(Skin.getIcon("GameUIPlayRolloverIcon"));
        getButtonPlay().setDisabledIcon(Skin.getIcon("GameUIPlayDisabledIcon"));
        getButtonPause().setBounds(Skin.getBounds("GameUIPause"));
        getButtonPause().setIcon(Skin.getIcon("GameUIPauseIcon"));
        getButtonPause().setPressedIcon(Skin.getIcon("GameUIPausePressedIcon"));
        getButtonPause().setRolloverIcon(Skin.getIcon("GameUIPauseRolloverIcon"));
        getButtonPause().setDisabledIcon(Skin.getIcon("GameUIPauseDisabledIcon"));
        getButtonSounds().setBounds(Skin.getBounds("GameUISounds"));
        getButtonSounds().setIcon(Skin.getIcon("GameUISoundsIcon"));
        getButtonSounds().setPressedIcon(Skin.getIcon("GameUISoundsPressedIcon"));
        getButtonSounds().setRolloverIcon(Skin.getIcon("GameUISoundsRolloverIcon"));
        getButtonSounds().setSelectedIcon(Skin.getIcon("GameUISoundsPressedIcon"));
        getButtonSounds().setRolloverSelectedIcon(Skin.getIcon("GameUISoundsRolloverIcon"));
        getButtonMusic().setBounds(Skin.getBounds("GameUIMusic"));
        getButtonMusic().setIcon(Skin.getIcon("GameUIMusicIcon"));
        getButtonMusic().setPressedIcon(Skin.getIcon("GameUIMusicPressedIcon"));
        getButtonMusic().setRolloverIcon(Skin.getIcon("GameUIMusicRolloverIcon"));
        getButtonMusic().setSelectedIcon(Skin.getIcon("GameUIMusicPressedIcon"));
        getButtonMusic().setRolloverSelectedIcon(Skin.getIcon("GameUIMusicRolloverIcon"));
        getButtonAbout().setBounds(Skin.getBounds("GameUIAbout"));
        getButtonAbout().setIcon(Skin.getIcon("GameUIAboutIcon"));
        getButtonAbout().setPressedIcon(Skin.getIcon("GameUIAboutPressedIcon"));
        getButtonAbout().setRolloverIcon(Skin.getIcon("GameUIAboutRolloverIcon"));
        // Readouts, meter, version and notice take their bounds from the skin too. With no layout
        // manager, this is the only place that sizes them.
        getComponentTotal().setBounds(Skin.getBounds("GameUIComponentTotal"));
        getComponentLevel().setBounds(Skin.getBounds("GameUIComponentLevel"));
        getComponentBonus().setBounds(Skin.getBounds("GameUIMeter"));
        getComponentBlocks().setBounds(Skin.getBounds("GameUIComponentBlocks"));
        getComponentVersion().setBounds(Skin.getBounds("GameUIComponentVersion"));
        getComponentCopy().setBounds(Skin.getBounds("GameUIComponentCopy"));
        // The board is skinned here for a square game on easy. start() reskins it with the
        // configured values.
        getBoardUI().updateSkin(Game.SQUARE, Game.EASY);
        // Each overlay reskins itself, and the final repaint redraws the backgrounds painted in
        // paint.
        getHelpUI().updateSkin();
        getPlayerUI().updateSkin();
        getScoreUIs().updateSkin();
        getRegisterUI().updateSkin();
        getPauseUI().updateSkin();
        repaint();
    }
}
