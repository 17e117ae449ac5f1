/*
 * Holds a fixed reference to the seamless checkout activity, set at construction.
 */
package unnamed;

import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity;

public final class SeamlessPaymentCallback {

    public final CFDropSeamlessActivity activity;

    public SeamlessPaymentCallback(CFDropSeamlessActivity activity) {
        this.activity = activity;
    }
}
