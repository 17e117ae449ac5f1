package unnamed;

/**
 * The key a listener is tracked under on a connection; compared by identity.
 */
public final class ListenerId {
}
