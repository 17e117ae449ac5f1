/*
 * Holds a menu, a popup callback, the overflow button, the menu view and two popups (overflow and
 * action submenu); it has no behavior of its own.
 */
package unnamed;

import android.view.View;

/** Shows a menu's items as action buttons, the rest in an overflow popup. */
public final class ActionPresenter {
    public MenuModel menu;
    public PopupCallback popupCallback;
    public View overflowButton;
    public View menuView;
    public OverflowMenuPopup overflowPopup;
    public OverflowMenuPopup actionSubmenu;
}
