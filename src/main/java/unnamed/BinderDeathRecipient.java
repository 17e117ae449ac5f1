/*
 * Handles the death of a remote service's binder. When the manager has a death callback,
 * RemoteHelpers.handleBinderDeath takes over. Otherwise each pending call fails with a
 * RemoteException naming the service, the list is emptied, and cleanUp runs while the manager's
 * lock is held.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    public final RemoteServiceManager owner;

    public BinderDeathRecipient(RemoteServiceManager owner) {
        this.owner = owner;
    }

    @Override
    public final void binderDied() {
        RemoteServiceManager manager = this.owner;
        manager.logger.debug("reportBinderDeath");
        if (manager.deathCallback.get() != null) {
            RemoteHelpers.handleBinderDeath(manager);
            return;
        }
        manager.logger.debug("%s : Binder has died.", manager.serviceName);
        ArrayList<PendingCall> calls = manager.pendingCalls;
        int size = calls.size();
        for (int i = 0; i < size; i++) {
            PendingCall call = calls.get(i);
            call.fail(new RemoteException(String.valueOf(manager.serviceName).concat(" : Binder has died.")));
        }
        manager.pendingCalls.clear();
        synchronized (manager.lock) {
            manager.cleanUp();
        }
    }
}
