/*
 * Popup for an action bar's overflow menu (mode 1) or for one of its submenus (mode 0), built by
 * the ActionPresenter it reports back to. Both constructors pass the presenter's popup callback to
 * the inner popup when that popup exists. On dismiss, a submenu popup clears the presenter's
 * actionSubmenu. The overflow popup closes the whole menu and clears the presenter's
 * overflowPopup.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import org.torlezo.torlezo_app.R;

public final class OverflowMenuPopup extends PopupHelper {
    public final int mode;
    public final ActionPresenter presenter;

    @Override
    public final void onDismiss() {
        switch (this.mode) {
            case 0:
                this.presenter.actionSubmenu = null;
                super.onDismiss();
                return;
            default:

                MenuModel menu = this.presenter.menu;
                if (menu != null) {
                    menu.close(true);
                }
                this.presenter.overflowPopup = null;
                super.onDismiss();
                return;
        }
    }

    public OverflowMenuPopup(ActionPresenter owner, Context context, MenuModel menu, View view) {
        super(context, menu, view, true, R.attr.actionOverflowMenuStyle, 0);
        this.mode = 1;
        this.presenter = owner;
        // Gravity.END lines the drop-down up with the end edge of its anchor.
        this.dropDownGravity = Gravity.END;
        this.presenterCallback = this.presenter.popupCallback;
        if (this.popup != null) {
            this.popup.setCallback(this.presenterCallback);
        }
    }

    public OverflowMenuPopup(ActionPresenter owner, Context context, SubMenuModel subMenu, View view) {
        super(context, subMenu, view, false, R.attr.actionOverflowMenuStyle, 0);
        this.mode = 0;
        this.presenter = owner;
        // Unless bit 0x20 is set on the submenu's item, the popup is anchored to the overflow
        // button, or to the menu view when there is no button.
        if ((subMenu.item.flags & 0x20) != 0x20) {
            view = owner.overflowButton;
            if (view == null) {
                view = owner.menuView;
            }
            this.anchorView = view;
        }
        this.presenterCallback = this.presenter.popupCallback;
        if (this.popup != null) {
            this.popup.setCallback(this.presenterCallback);
        }
    }
}
