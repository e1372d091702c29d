package gui;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * The score list: at most 12 rows, highest total first, kept in a file in the user's home folder
 */
public final class ScoreUIs extends JPanel {

    public static final int MAX_SCORES = 12;
    private static final File FILE = new File(System.getProperty("user.home"), ".wordgame-scores");
    final ArrayList ivScoreUIs = new ArrayList();

    public ScoreUIs() {
        super(null, false);
    }

    /**
     * Puts the row at its place and drops the rows past the last
     */
    public void addScoreUI(ScoreUI ui) {
        ivScoreUIs.add(checkTotal(ui.getTotal()), ui);
        add(ui);
        while (ivScoreUIs.size() > MAX_SCORES) {
            remove((ScoreUI)ivScoreUIs.remove(MAX_SCORES));
        }
        updateSkin();
    }

    /**
     * The place, counted from 0, that the total would take: after the rows of equal or higher
     * totals
     */
    public int checkTotal(long total) {
        int place = 0;
        while (place < ivScoreUIs.size() && ((ScoreUI)ivScoreUIs.get(place)).getTotal() >= total) {
            place++;
        }
        return place;
    }

    /**
     * Reads the list again from its file, a row a line: total, type, difficulty and player
     */
    public void load() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(FILE),
            "UTF-8"));
        try {
            ivScoreUIs.clear();
            removeAll();
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] values = line.split("\t", 4);
                addScoreUI(new ScoreUI(values[3], Integer.parseInt(values[1]),
                    Integer.parseInt(values[2]), Long.parseLong(values[0])));
            }
        } finally {
            in.close();
        }
    }

    public void paint(Graphics g) {
        /* Paints the background */
        g.drawImage(Skin.getIcon("ScoreUIsIcon").getImage(), 0, 0, null);
        /* Paints the title */
        Skin.drawText(g, this, ResMgr.translate("SCOREUIS-TITLE"), Skin.getTextPolicy("ScoreUIs"),
            Skin.getBounds("ScoreUIsTitle").getLocation(), 1.0f);
        /* Paints the rows */
        super.paintChildren(g);
    }

    public void save() throws IOException {
        PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(FILE),
            "UTF-8"));
        try {
            for (int i = 0; i < ivScoreUIs.size(); i++) {
                ScoreUI ui = (ScoreUI)ivScoreUIs.get(i);
                out.println(ui.getTotal() + "\t" + ui.getType() + "\t" + ui.getDifficulty() + "\t"
                    + ui.getPlayer());
            }
        } finally {
            out.close();
        }
    }

    /**
     * Updates the current skin: the rows one under the other from the first row's bounds
     */
    protected void updateSkin() {
        setBounds(Skin.getBounds("ScoreUIs"));
        Rectangle bounds = Skin.getBounds("ScoreUI");
        for (int i = 0; i < ivScoreUIs.size(); i++) {
            ((ScoreUI)ivScoreUIs.get(i)).setBounds(bounds.x, bounds.y + i * bounds.height,
                bounds.width, bounds.height);
        }
        repaint();
    }
}
