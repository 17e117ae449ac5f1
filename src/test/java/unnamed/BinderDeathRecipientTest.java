/*
 * Checks what a binder-death notice does to a remote service manager. With no death callback set,
 * pending calls fail with a RemoteException, and the list and the service reference are cleared
 * under the manager's lock. With a callback set, only the callback runs.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderDeathRecipientTest {
    private final RemoteServiceManager manager = new RemoteServiceManager(new ServiceLogger("test"), "Review");
    private final TaskCompletionSource<Void> task = new TaskCompletionSource<>();

    @Test
    public void deathFailsPendingCallsThenCleansUpUnderLock() throws Exception {
        manager.service = new Binder();
        manager.pendingCalls.add(new PendingCall(task));
        Thread dying = new Thread(new BinderDeathRecipient(manager)::binderDied);
        // Taking the lock before starting the thread lets the test see the recipient wait on the
        // lock before it clears the service.
        synchronized (manager.lock) {
            dying.start();
            while (dying.getState() != Thread.State.BLOCKED) {
                // Fails if the thread ends without ever blocking on the lock.
                assertTrue(dying.isAlive());
            }
            assertNotNull(manager.service);
        }
        dying.join();
        assertEquals("Review : Binder has died.", task.getTask().getException().getMessage());
        assertTrue(task.getTask().getException() instanceof RemoteException);
        assertTrue(manager.pendingCalls.isEmpty());
        assertNull(manager.service);
    }

    @Test
    public void deathGoesToCallbackWhenSet() {
        boolean[] called = {false};
        manager.deathCallback.set(() -> called[0] = true);
        manager.pendingCalls.add(new PendingCall(task));
        new BinderDeathRecipient(manager).binderDied();
        assertTrue(called[0]);
        // The callback replaces the default handling, so the pending call stays queued and
        // unfinished.
        assertFalse(task.getTask().isComplete());
        assertEquals(1, manager.pendingCalls.size());
    }
}
