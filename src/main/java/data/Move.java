package data;

/**
 * A block going from one cell to another. The source is null for a block that a refill placed.
 */
public final class Move {
    private final Block block;
    private final Location sourceLocation;
    private final Location targetLocation;

    public Move(Block block, Location sourceLocation, Location targetLocation) {
        this.block = block;
        this.sourceLocation = sourceLocation;
        this.targetLocation = targetLocation;
    }

    public Block getBlock() {
        return block;
    }
    public Location getSourceLocation() {
        return sourceLocation;
    }
    public Location getTargetLocation() {
        return targetLocation;
    }
}
