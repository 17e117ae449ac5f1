/*
 * A static helper that logs a binder death and forwards it.
 */
package unnamed;

public final class RemoteHelpers {
    private RemoteHelpers() {
    }

    /**
     * Hands a binder death to the manager's death callback.
     */
    public static void handleBinderDeath(RemoteServiceManager manager) {
        manager.logger.debug("calling onBinderDied");
        // Throws NullPointerException when deathCallback is unset.
        manager.deathCallback.get().binderDied();
    }
}
