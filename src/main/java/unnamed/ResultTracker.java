package unnamed;

/**
 * Handed to a call so it can report how it ended.
 */
public final class ResultTracker {
}
