/*
 * Keeps what a menu popup needs: a fixed context, menu, style ids and overflow flag, plus an
 * anchor and a callback that can be changed. onDismiss drops the popup reference, so popup is null
 * again after the window closes.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/** Holds what a menu popup is built from; the popup view itself is made when shown. */
public class PopupHelper implements PopupWindow.OnDismissListener {
    public final Context context;
    public final MenuModel menu;
    public final boolean overflowOnly;
    public final int styleAttr;
    public final int styleRes;
    public View anchorView;
    /**
     * The drop-down gravity starts at START until a caller changes it.
     */
    public int dropDownGravity = Gravity.START;
    public PopupCallback presenterCallback;
    public PopupMenuView popup;

    public PopupHelper(Context context, MenuModel menu, View anchor, boolean overflowOnly, int styleAttr, int styleRes) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchor;
        this.overflowOnly = overflowOnly;
        this.styleAttr = styleAttr;
        this.styleRes = styleRes;
    }

    @Override
    public void onDismiss() {
        this.popup = null;
    }
}
