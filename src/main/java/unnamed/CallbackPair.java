package unnamed;

/**
 * Holds the register action and the matching unregister action for one listener; both are fixed at
 * construction.
 */
public final class CallbackPair {
    public final RegisterAction registerCallback;
    public final UnregisterAction unregisterCallback;

    public CallbackPair(RegisterAction registerCallback, UnregisterAction unregisterCallback) {
        this.registerCallback = registerCallback;
        this.unregisterCallback = unregisterCallback;
    }
}
