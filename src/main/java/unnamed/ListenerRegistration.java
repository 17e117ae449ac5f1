package unnamed;

/**
 * An immutable bundle of a listener's register/unregister pair, its slot, an autoResolve flag and
 * an integer method key.
 */
public final class ListenerRegistration {
    public final CallbackPair callbacks;
    public final ListenerSlot slot;
    public final boolean autoResolve;
    public final int methodKey;

    public ListenerRegistration(CallbackPair callbacks, ListenerSlot slot, boolean autoResolve, int methodKey) {
        this.callbacks = callbacks;
        this.slot = slot;
        this.autoResolve = autoResolve;
        this.methodKey = methodKey;
    }
}
