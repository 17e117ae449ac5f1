// Plain stand-in for the payment SDK class BaseCFWebView.
package com.cashfree.pg.core.api.ui;

import android.content.Context;
import android.webkit.WebView;

public class BaseCFWebView extends WebView {

    public BaseCFWebView(Context context) {
        super(context);
    }

    public static void a(BaseCFWebView view, String url) {
        view.loadUrl(url);
    }
}
