// Plain stand-in for the payment SDK class CFUPIPayment.
package com.cashfree.pg.core.api.upi;

public class CFUPIPayment {
}
