/*
 * Lets a waiting remote call be failed from outside; fail leaves an already completed task
 * unchanged, since trySetException does not throw.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A call waiting on a remote service, with the task it completes.
 */
public final class PendingCall {
    public final TaskCompletionSource<?> task;

    public PendingCall(TaskCompletionSource<?> task) {
        this.task = task;
    }

    public void fail(Exception exception) {
        task.trySetException(exception);
    }
}
