/*
 * Registers a listener (type 0) or unregisters one (type 1) on a connected client and completes a
 * TaskCompletionSource with the outcome. The RegisteredListener constructor sets call type 3 and
 * type 0; the ListenerId constructor sets call type 4 and type 1. run calls executeTask and turns
 * failures into task exceptions. Registering and unregistering keep the connection's listeners map
 * in step with each listener's slot id.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskApiCall extends ApiCallRunner {
    public final TaskCompletionSource taskCompletionSource;
    /**
     * Holds a RegisteredListener when type is 0 and a ListenerId otherwise; every method casts it
     * according to type.
     */
    public Object target;
    public int type;

    public TaskApiCall(int callType, TaskCompletionSource source) {
        super(callType);
        this.taskCompletionSource = source;
    }

    public TaskApiCall(ListenerId listenerId, TaskCompletionSource source) {
        this(4, source);
        this.type = 1;
        this.target = listenerId;
    }

    private final void onDone(ResultTracker tracker, boolean z) {
    }

    private final void onFailed(ResultTracker tracker, boolean z) {
    }

    @Override
    public final ApiFeature[] createPlans(ClientConnection connection) {
        switch (this.type) {
            case 0:
                return null;
            default:
                RegisteredListener listener = connection.listeners.get((ListenerId) this.target);

                return null;
        }
    }

    @Override
    public final boolean isEnabled(ClientConnection connection) {
        switch (this.type) {
            case 0:
                return ((RegisteredListener) this.target).registration.autoResolve;
            default:

                RegisteredListener listener = connection.listeners.get((ListenerId) this.target);
                // For registration the listener is at hand; for unregistration it is looked up by
                // id, and an unknown id gives false.
                return listener != null && listener.registration.autoResolve;
        }
    }

    @Override
    public final void reportFailure(Status status) {
        ApiStatusException exception = new ApiStatusException(status);
        // trySetException does nothing once the task is complete, so a late failure cannot
        // overwrite an earlier result.
        taskCompletionSource.trySetException(exception);
    }

    @Override
    public final void trackResult(ResultTracker tracker, boolean z) {
        switch (this.type) {
            case 0:
                onDone(tracker, z);
                break;
            default:
                onFailed(tracker, z);
                break;
        }
    }

    @Override
    public final void run(ClientConnection connection) throws DeadObjectException {
        try {
            executeTask(connection);
        } catch (DeadObjectException deadObjectException) {
            reportFailure(StatusUtils.fromRemoteException(deadObjectException));
            // Unlike other RemoteExceptions, a DeadObjectException fails the task and is also
            // rethrown to the caller of run.
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            reportFailure(StatusUtils.fromRemoteException(remoteException));
        } catch (RuntimeException runtimeException) {
            taskCompletionSource.trySetException(runtimeException);
        }
    }

    @Override
    public final void reportException(Exception exception) {
        taskCompletionSource.trySetException(exception);
    }

    public TaskApiCall(RegisteredListener listener, TaskCompletionSource source) {
        this(3, source);
        this.type = 0;
        this.target = listener;
    }

    @Override
    public final int getCount(ClientConnection connection) {
        switch (this.type) {
            case 0:
                return ((RegisteredListener) this.target).registration.methodKey;
            default:

                RegisteredListener listener = connection.listeners.get((ListenerId) this.target);
                // An unregistration whose id is no longer in the map gives -1.
                return listener != null ? listener.registration.methodKey : -1;
        }
    }

    public final void executeTask(ClientConnection connection) throws RemoteException {
        switch (this.type) {
            case 0: {
                RegisteredListener listener = (RegisteredListener) this.target;
                ListenerRegistration registration = listener.registration;
                // The task source goes to the registration callback, which may complete it; this
                // method itself never does.
                registration.callbacks.registerCallback.accept(connection.client, this.taskCompletionSource);
                ListenerId listenerId = registration.slot.listenerId;
                // Only a listener whose slot has an id is recorded, keyed by that id, which is
                // what a later unregistration looks up.
                if (listenerId != null) {
                    connection.listeners.put(listenerId, listener);
                }
                break;
            }
            default: {

                // remove finds and drops the listener in one step, so a second unregistration of
                // the same id takes the false branch.
                RegisteredListener removed = (RegisteredListener) connection.listeners.remove((ListenerId) this.target);

                if (removed != null) {
                    removed.unregistration.callbacks.unregisterCallback.accept(connection.client, this.taskCompletionSource);
                    removed.registration.slot.listenerId = null;
                } else {
                    // Unregistering an id that is not registered completes the task with false
                    // instead of failing it.
                    this.taskCompletionSource.trySetResult(Boolean.FALSE);
                }
                break;
            }
        }
    }
}
