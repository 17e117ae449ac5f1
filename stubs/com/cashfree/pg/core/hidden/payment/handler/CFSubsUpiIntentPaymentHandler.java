// Plain stand-in for the payment SDK class CFSubsUpiIntentPaymentHandler.
package com.cashfree.pg.core.hidden.payment.handler;

import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;

public class CFSubsUpiIntentPaymentHandler {

    public PaymentResponse response;

    public static void a(CFSubsUpiIntentPaymentHandler handler, PaymentResponse response) {
        handler.response = response;
    }
}
