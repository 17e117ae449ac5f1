/*
 * Keeps one callback; setCallback replaces any earlier one, and null clears it.
 */
package unnamed;

/** The view of a menu popup; reports menu events to its callback. */
public final class PopupMenuView {
    public PopupCallback callback;

    public void setCallback(PopupCallback callback) {
        this.callback = callback;
    }
}
