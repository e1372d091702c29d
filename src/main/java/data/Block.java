package data;

/**
 * A cell of the board. A letter block's type is its character code; a fixed block has type -1
 * and is not movable.
 */
public final class Block {
    private final int type;
    private final boolean movable;
    private Location location;

    public Block(int type, boolean movable) {
        this.type = type;
        this.movable = movable;
    }

    public char getCharValue() {
        return (char)type;
    }
    public Location getLocation() {
        return location;
    }
    public int getType() {
        return type;
    }
    public boolean isMovable() {
        return movable;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
