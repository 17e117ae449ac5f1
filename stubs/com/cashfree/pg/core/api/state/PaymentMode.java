// Plain stand-in for the payment SDK class PaymentMode.
package com.cashfree.pg.core.api.state;

public enum PaymentMode {
    QR_CODE, UPI_COLLECT, UPI_INTENT, CARD, NET_BANKING
}
