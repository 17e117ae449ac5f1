// Plain stand-in for the payment SDK class CFJSInterface.
package com.cashfree.pg.core.api.ui;

public class CFJSInterface {

    public String response;

    public static void a(CFJSInterface jsInterface, String response) {
        jsInterface.response = response;
    }
}
