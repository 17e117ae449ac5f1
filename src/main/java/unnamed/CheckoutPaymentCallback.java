/*
 * Keeps a reference to the native checkout activity it was built with; it has no behavior of its
 * own.
 */
package unnamed;

import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

public final class CheckoutPaymentCallback {

    public final CashfreeNativeCheckoutActivity activity;

    public CheckoutPaymentCallback(CashfreeNativeCheckoutActivity activity) {
        this.activity = activity;
    }
}
