/*
 * Owns one Lifecycle for its whole life; setting it active releases waiting events.
 */
package unnamed;

/**
 * Hosts the web page whose JavaScript events run while it is active.
 */
public class JsEventHost implements LifecycleHost {

    private final Lifecycle lifecycle = new Lifecycle();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
