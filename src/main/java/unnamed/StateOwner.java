/*
 * A holder that cannot be instantiated, because its constructor is private.
 */
package unnamed;

/** The owner of ParcelableState; its class loader reads the nested state. */
public final class StateOwner {
    private StateOwner() {
    }
}
