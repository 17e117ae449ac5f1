/*
 * A menu that reports its closing to an optional callback; when no callback is set, close does
 * nothing.
 */
package unnamed;

public class MenuModel {
    public PopupCallback callback;

    /** Closes the menu and tells its callback; true when all open menus close with it. */
    public void close(boolean allMenusAreClosing) {
        if (callback != null) {
            callback.onCloseMenu(this, allMenusAreClosing);
        }
    }
}
