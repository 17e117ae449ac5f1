// Plain stand-in for the payment SDK class CFCorePaymentGatewayService: it takes a payment and answers unpaid.
package com.cashfree.pg.core.api;

import android.app.Activity;

import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.upi.CFUPIPayment;

public final class CFCorePaymentGatewayService {

    private static final CFCorePaymentGatewayService INSTANCE = new CFCorePaymentGatewayService();

    /** The payment taken last; it stays unpaid, nothing here ever reports success. */
    public CFUPIPayment pendingPayment;

    public static CFCorePaymentGatewayService getInstance() {
        return INSTANCE;
    }

    public void doPayment(Activity activity, CFUPIPayment payment) throws CFException {
        if (payment == null) {
            throw new CFException("payment is null");
        }
        // Only stores the payment, unlike the SDK's doPayment, which goes on to start the payment
        // flow.
        pendingPayment = payment;
    }
}
