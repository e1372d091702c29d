package data;

/**
 * A cell address on the board: column and row.
 */
public final class Location {
    private final int col;
    private final int row;

    public Location(int col, int row) {
        this.col = col;
        this.row = row;
    }

    public int getCol() {
        return col;
    }
    public int getRow() {
        return row;
    }
}
