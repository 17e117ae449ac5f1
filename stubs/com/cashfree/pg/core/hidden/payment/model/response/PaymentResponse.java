// Plain stand-in for the payment SDK class PaymentResponse.
package com.cashfree.pg.core.hidden.payment.model.response;

public class PaymentResponse {
}
