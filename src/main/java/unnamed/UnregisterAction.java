package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.a;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface UnregisterAction {
    void accept(a client, TaskCompletionSource<Boolean> source) throws RemoteException;
}
