/*
 * Turns a remote failure into a Play services Status.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class StatusUtils {
    private StatusUtils() {
    }

    /**
     * A REMOTE_EXCEPTION status naming the exception's class and message.
     */
    public static Status fromRemoteException(RemoteException exception) {
        // Example: a RemoteException with message x gives "RemoteException: x"; a null message
        // shows as "null".
        return new Status(CommonStatusCodes.REMOTE_EXCEPTION,
                exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage());
    }
}
