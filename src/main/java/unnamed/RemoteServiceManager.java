/*
 * Tracks one bound remote service by name, the calls waiting on it, and an optional death
 * callback; the logger is shared with the static helpers.
 */
package unnamed;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a bound remote service and the calls waiting on it.
 */
public final class RemoteServiceManager {
    public final ServiceLogger logger;
    public final String serviceName;
    /** When set, a binder death is handed to this callback instead of failing the pending calls. */
    public final AtomicReference<IBinder.DeathRecipient> deathCallback = new AtomicReference<>();
    public final ArrayList<PendingCall> pendingCalls = new ArrayList<>();
    public final Object lock = new Object();
    public IBinder service;

    public RemoteServiceManager(ServiceLogger logger, String serviceName) {
        this.logger = logger;
        this.serviceName = serviceName;
    }

    /**
     * Lets go of the dead service.
     */
    public void cleanUp() {
        // Only the binder reference is cleared; the pending calls and the death callback stay as
        // they are.
        service = null;
    }
}
