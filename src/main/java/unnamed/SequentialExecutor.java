/*
 * Queues tasks and hands them one at a time to the wrapped executor; running stays true from the
 * first dispatch until the queue is found empty.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one at a time, in order, on the given executor.
 */
public final class SequentialExecutor implements Executor {

    private final Executor executor;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    public SequentialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (this) {
            queue.add(task);
            if (running) {
                return;
            }
            running = true;
        }
        startNext();
    }

    /** Called when a task ends, however it ended; starts the next one. */
    public void onTaskFinished() {
        // Must be called once for each dispatched task; otherwise running stays true, and new
        // tasks only queue.
        startNext();
    }

    private void startNext() {
        final Runnable next;
        synchronized (this) {
            next = queue.poll();
            running = next != null;
        }
        if (next != null) {
            // The wrapped executor is called outside the monitor.
            executor.execute(new TaskDispatchRunnable(5, this, next));
        }
    }
}
