// Plain stand-in for the payment SDK class CFUpiIntentPaymentHandler.
package com.cashfree.pg.core.hidden.payment.handler;

import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;

public class CFUpiIntentPaymentHandler {

    public PaymentResponse response;

    public static void a(CFUpiIntentPaymentHandler handler, PaymentResponse response) {
        handler.response = response;
    }
}
