/*
 * One row of the score list: holds a player, board type, difficulty and total fixed at creation
 * and paints them on one line. Each value sits at half the row's height and at the x of its own
 * skin bounds, so the columns line up from row to row.
 */
package gui;

import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;

/**
 * A row of the score list: the player, the board, the difficulty and the total
 */
public final class ScoreUI extends JComponent {

    private final String ivPlayer;
    private final int ivType;
    private final int ivDifficulty;
    private final long ivTotal;

    public ScoreUI(String player, int type, int difficulty, long total) {
        ivPlayer = player;
        ivType = type;
        ivDifficulty = difficulty;
        ivTotal = total;
        // Not opaque, so the list's background shows between the texts.
        setOpaque(false);
    }

    public int getDifficulty() {
        return ivDifficulty;
    }

    public String getPlayer() {
        return ivPlayer;
    }

    public long getTotal() {
        return ivTotal;
    }

    public int getType() {
        return ivType;
    }

    public void paint(Graphics g) {
        int y = getHeight() / 2;
        Object[] policy = Skin.getTextPolicy("ScoreUI");
        Skin.drawText(g, this, ivPlayer, policy,
            new Point(Skin.getBounds("ScoreUIPlayer").x, y), 1.0f);
        // The type picks its label by key: type 2 reads SCOREUI-TYPE2.
        Skin.drawText(g, this, ResMgr.translate("SCOREUI-TYPE" + ivType), policy,
            new Point(Skin.getBounds("ScoreUIType").x, y), 1.0f);
        Skin.drawText(g, this, ResMgr.translate("SCOREUI-DIFFICULTY" + ivDifficulty), policy,
            new Point(Skin.getBounds("ScoreUIDifficulty").x, y), 1.0f);
        Skin.drawText(g, this, String.valueOf(ivTotal), policy,
            new Point(Skin.getBounds("ScoreUITotal").x, y), 1.0f);
    }
}
