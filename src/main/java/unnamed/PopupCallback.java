/*
 * One method, called with the closing menu and the all-menus flag.
 */
package unnamed;

/** Told when a menu shown in a popup closes. */
public interface PopupCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
