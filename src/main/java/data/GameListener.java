package data;

/**
 * Receives the notices of a Game.
 */
public interface GameListener {
    public void gameChanged(GameEvent event);
}
