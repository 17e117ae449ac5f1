/*
 * A one-method event, run by JsEventObserver when its host becomes active.
 */
package unnamed;

/**
 * An event sent from the page's JavaScript, run on the host.
 */
public interface JsEvent {

    void run();
}
