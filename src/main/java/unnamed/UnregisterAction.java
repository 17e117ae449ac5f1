/*
 * Runs an unregistration against a client; the Boolean source carries the outcome, and
 * RemoteException may escape.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface UnregisterAction {
    void accept(Api.AnyClient client, TaskCompletionSource<Boolean> source) throws RemoteException;
}
