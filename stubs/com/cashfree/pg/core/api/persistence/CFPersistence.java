// Plain stand-in for the payment SDK class CFPersistence.
package com.cashfree.pg.core.api.persistence;

public final class CFPersistence {

    private static final CFPersistence INSTANCE = new CFPersistence();

    public String txnID;

    public static CFPersistence getInstance() {
        return INSTANCE;
    }

    public void clearTxnID() {
        txnID = null;
    }
}
