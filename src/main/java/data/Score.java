/*
 * Running totals for one game: points, level, a time bonus kept between 0 and 100, and the blocks
 * still to clear this level. Game resets it each level, feeds explosions through getExplodedValue
 * and updateBlocks, moves the bonus with updateTime and banks it with updateBonus.
 */
package data;

import java.util.List;

public final class Score {
    public static int POINTS_PER_BLOCK = 1;
    public static int POINTS_MODIFIER = 3;
    private long total;
    private int level;
    private long bonus;
    private int blocks;

    public Score() {
        total = 0;
        level = 0;
        bonus = 0;
        blocks = 0;
    }

    public int getBlocks() {
        return blocks;
    }
    public long getBonus() {
        return bonus;
    }

    /**
     * Sum of squared word lengths, times the word count, times diff: "CAT" and "DOGS" at diff 2
     * give (9+16)*2*2 = 100. Fixed groups and null or empty word lists give 0.
     */
    public int getExplodedValue(List words, boolean fixed, int diff) {
        if(fixed) return 0;
        if(words == null) return 0;
        int size = words.size();
        if(size == 0) return 0;
        int points = 0;
        for(int i = 0; i < size; i++) {
            String word = (String)words.get(i);
            points += word.length() * word.length();
        }
        return points * size * diff;
    }

    public int getLevel() {
        return level;
    }
    public long getTotal() {
        return total;
    }

    protected void reset() {
        reset(0,  0, 0, 0);
    }

    protected void reset(final long TOTAL, final int LEVEL, final long BONUS, final int BLOCKS) {
        total = TOTAL;
        level = LEVEL;
        bonus = BONUS;
        blocks = BLOCKS;
    }
    protected void updateBlocks(int updateBlocks, int updateExplodedValue, boolean fixed) {
        if(updateBlocks == 0 || fixed) return;
        blocks -= updateBlocks;
        total += updateExplodedValue;
    }
    protected void updateBonus(final int level) {
        // Adds the bonus times the multiplier, which Game passes as difficulty+1, then empties the
        // bonus.
        if(bonus == 0) return;
        total += bonus * level;
        bonus = 0;
    }

    protected void updateTime(int bonus) {
        this.bonus += bonus;
        // Clamped to 0..100; Game ends the game when the bonus reaches 0.
        if(this.bonus > 100) this.bonus = 100;
        if(this.bonus < 0) this.bonus = 0;
    }
}
