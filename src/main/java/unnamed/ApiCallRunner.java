/*
 * Abstract call to run on a ClientConnection. Subclasses supply the features it needs, whether it
 * is enabled, a count, the work itself, and how to report a failed Status, an exception or a
 * tracked result.
 */
package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

/**
 * A call run on a connected Play services client.
 */
public abstract class ApiCallRunner {
    public final int callType;

    protected ApiCallRunner(int callType) {
        this.callType = callType;
    }

    public abstract ApiFeature[] createPlans(ClientConnection connection);

    public abstract boolean isEnabled(ClientConnection connection);

    public abstract void reportFailure(Status status);

    public abstract void trackResult(ResultTracker tracker, boolean z);

    /**
     * DeadObjectException signals that the remote service process has died mid-call.
     */
    public abstract void run(ClientConnection connection) throws DeadObjectException;

    public abstract void reportException(Exception exception);

    public abstract int getCount(ClientConnection connection);
}
