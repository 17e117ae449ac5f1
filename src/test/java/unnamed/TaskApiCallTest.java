/*
 * Checks a listener task call against a client connection. One constructor registers: it runs the
 * register action and records the listener in the connection's map under its slot id. The other
 * unregisters by id: it removes the entry, clears the slot and reports whether the entry existed.
 * Remote failures become status errors on the task, a dead remote object is also rethrown, and
 * other exceptions fail the task unchanged.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskApiCallTest {
    private final ClientConnection connection = new ClientConnection(new Api.AnyClient() {});
    private final Object[] seen = new Object[2];

    /**
     * Pairs a registration that carries the slot id, a true flag and count 7 with an
     * unregistration that has neither. Both share one register/unregister action pair.
     */
    private RegisteredListener listener(ListenerId id, RegisterAction register, UnregisterAction unregister) {
        CallbackPair pair = new CallbackPair(register, unregister);
        return new RegisteredListener(new ListenerRegistration(pair, new ListenerSlot(id), true, 7),
                new ListenerRegistration(pair, null, false, 0));
    }

    @Test
    public void registerTracksListenerUnderItsSlotId() throws Exception {
        ListenerId id = new ListenerId();
        RegisteredListener tracked = listener(id, (c, s) -> { seen[0] = c; seen[1] = s; }, null);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        TaskApiCall call = new TaskApiCall(tracked, source);
        call.run(connection);
        assertArrayEquals(new Object[] {connection.client, source}, seen);
        assertSame(tracked, connection.listeners.get(id));
        // A registering call reports the registration's enabled flag and its count of 7.
        assertTrue(call.isEnabled(connection));
        assertEquals(7, call.getCount(connection));

        // A listener whose slot id is null still registers but is not stored, so the map keeps one
        // entry.
        new TaskApiCall(listener(null, (c, s) -> { }, null), source).run(connection);
        assertEquals(1, connection.listeners.size());
    }

    @Test
    public void unregisterRemovesListenerAndClearsSlot() throws Exception {
        ListenerId id = new ListenerId();
        RegisteredListener tracked = listener(id, null, (c, s) -> s.setResult(true));
        connection.listeners.put(id, tracked);
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        TaskApiCall call = new TaskApiCall(id, source);
        call.run(connection);
        assertTrue(source.getTask().getResult());
        assertTrue(connection.listeners.isEmpty());
        assertNull(tracked.registration.slot.listenerId);
        assertFalse(call.isEnabled(connection));
        // An unregistering call reports itself disabled, with a count of -1.
        assertEquals(-1, call.getCount(connection));

        source = new TaskCompletionSource<>();
        // An id that was never stored completes the task with false.
        new TaskApiCall(new ListenerId(), source).run(connection);
        assertFalse(source.getTask().getResult());
    }

    @Test
    public void failuresOfTheCallFailTheTask() throws Exception {
        TaskCompletionSource<Void> remote = new TaskCompletionSource<>();
        new TaskApiCall(listener(new ListenerId(), (c, s) -> { throw new RemoteException("gone"); }, null), remote)
                .run(connection);
        // A RemoteException from the action becomes a status exception with the REMOTE_EXCEPTION
        // code. Its message is the exception's simple class name followed by its text.
        ApiStatusException e = (ApiStatusException) remote.getTask().getException();
        assertEquals(CommonStatusCodes.REMOTE_EXCEPTION, e.getStatusCode());
        assertEquals("RemoteException: gone", e.getStatusMessage());

        ListenerId id = new ListenerId();
        connection.listeners.put(id, listener(id, null, (c, s) -> { throw new DeadObjectException(); }));
        TaskCompletionSource<Boolean> dead = new TaskCompletionSource<>();
        // A DeadObjectException both fails the task and is rethrown to the caller.
        assertThrows(DeadObjectException.class, () -> new TaskApiCall(id, dead).run(connection));
        assertTrue(dead.getTask().getException() instanceof ApiStatusException);

        IllegalStateException bug = new IllegalStateException();
        remote = new TaskCompletionSource<>();
        new TaskApiCall(listener(null, (c, s) -> { throw bug; }, null), remote).run(connection);
        // A non-remote exception reaches the task as the very same object.
        assertSame(bug, remote.getTask().getException());
    }
}
