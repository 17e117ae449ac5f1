package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.a;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface RegisterAction {
    void accept(a client, TaskCompletionSource<Void> source) throws RemoteException;
}
