/*
 * Holds a listener id in a public, non-final field that callers may reassign.
 */
package unnamed;

/**
 * Holds the id of a listener while it is registered.
 */
public final class ListenerSlot {
    public ListenerId listenerId;

    public ListenerSlot(ListenerId listenerId) {
        this.listenerId = listenerId;
    }
}
