/*
 * Pairs two fixed actions, one for registering a listener and one for removing it; neither is
 * checked for null.
 */
package unnamed;

/**
 * A listener with how to register it and how to unregister it.
 */
public final class RegisteredListener {
    public final ListenerRegistration registration;
    public final ListenerRegistration unregistration;

    public RegisteredListener(ListenerRegistration registration, ListenerRegistration unregistration) {
        this.registration = registration;
        this.unregistration = unregistration;
    }
}
