// Plain stand-in for the payment SDK class CashfreeWebCheckoutActivity.
package com.cashfree.pg.core.api.ui;

import android.app.Activity;

public class CashfreeWebCheckoutActivity extends Activity {

    public String data;

    public static void A(CashfreeWebCheckoutActivity activity, String data) {
        activity.data = data;
    }
}
