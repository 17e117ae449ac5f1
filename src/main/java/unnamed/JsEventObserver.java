/*
 * The kind value is stored but never read in this class.
 */
package unnamed;

/**
 * Runs its event once, the first time the host's lifecycle is active.
 */
public final class JsEventObserver {

    public final int kind;
    private final JsEvent event;
    private final LifecycleHost host;

    public JsEventObserver(int kind, JsEvent event, LifecycleHost host) {
        this.kind = kind;
        this.event = event;
        this.host = host;
    }

    public void onActive() {
        // The observer removes itself before running the event, so a later activation never runs
        // the same event twice.
        host.getLifecycle().remove(this);
        event.run();
    }
}
