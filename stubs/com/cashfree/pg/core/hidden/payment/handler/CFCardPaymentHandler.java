// Plain stand-in for the payment SDK class CFCardPaymentHandler.
package com.cashfree.pg.core.hidden.payment.handler;

import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;

public class CFCardPaymentHandler {

    public PaymentResponse response;

    public static void a(CFCardPaymentHandler handler, PaymentResponse response) {
        handler.response = response;
    }
}
