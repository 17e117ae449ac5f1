/*
 * Holds a fixed reference to the checkout activity, set once at construction.
 */
package unnamed;

import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

public final class SavedCardCallback {

    public final CashfreeNativeCheckoutActivity activity;

    public SavedCardCallback(CashfreeNativeCheckoutActivity activity) {
        this.activity = activity;
    }
}
