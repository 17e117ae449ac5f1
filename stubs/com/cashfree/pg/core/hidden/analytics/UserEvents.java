// Plain stand-in for the payment SDK class UserEvents.
package com.cashfree.pg.core.hidden.analytics;

public enum UserEvents {
    cfevent_payment_ended, cfevent_payment_processing_error
}
