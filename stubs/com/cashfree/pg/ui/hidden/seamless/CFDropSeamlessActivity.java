// Plain stand-in for the payment SDK class CFDropSeamlessActivity.
package com.cashfree.pg.ui.hidden.seamless;

import android.app.Activity;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public class CFDropSeamlessActivity extends Activity {

    public boolean c;
    public CFErrorResponse error;

    public void q(CFErrorResponse error) {
        this.error = error;
    }
}
