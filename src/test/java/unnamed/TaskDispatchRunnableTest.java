package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatchRunnableTest {

    static void run(int opcode, Object target, Object argument) {
        new TaskDispatchRunnable(opcode, target, argument).run();
    }

    static String lastLog(String tag) {
        final List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void responseIsTransformedOnceForAllCallbacks() {
        final int[] transforms = {0};
        final Object transformed = new Object();
        final EventResponseHandler handler = new EventResponseHandler(r -> { transforms[0]++; return transformed; });
        final List<Object> got = new ArrayList<>();
        handler.cfEventCallbacks.add(got::add);
        handler.cfEventCallbacks.add(got::add);
        run(0, handler, "raw");
        assertEquals(1, transforms[0]);
        assertEquals(List.of(transformed, transformed), got);
    }

    @Test
    public void streamHeadersAndClose() {
        final ManagedStream stream = new ManagedStream();
        final StreamCallbackRunner runner = new StreamCallbackRunner(stream);
        final HeaderMetadata headers = new HeaderMetadata();
        headers.put(new MetadataKey("Content-Type", HeaderMetadata.STRING_MARSHALLER), "text/plain");
        headers.put(new MetadataKey("x-secret", HeaderMetadata.STRING_MARSHALLER), "s3");
        run(1, runner, headers);
        assertTrue(ShadowLog.getLogsForTag("ManagedStream").isEmpty());
        ShadowLog.setLoggable(DebugLogger.TAG, Log.DEBUG);
        run(1, runner, headers);
        assertTrue(lastLog("ManagedStream").endsWith(") Stream received headers: {content-type=text/plain}"));

        stream.start();
        final CallStatus failed = new CallStatus(14, "unavailable");
        run(2, runner, failed);
        assertTrue(lastLog("ManagedStream").endsWith("Stream closed with status: " + failed + "."));
        assertEquals(StreamState.Error, stream.state);
        assertSame(failed, stream.closeStatus);
        final IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> run(2, runner, new CallStatus(0, null)));
        assertEquals("Can't handle server close on non-started stream!", e.getMessage());
        assertTrue(lastLog("ManagedStream").endsWith(") Stream closed."));
        assertSame(failed, stream.closeStatus);
    }

    @Test
    public void headersOffTheWhitelistLogNothing() {
        ShadowLog.setLoggable(DebugLogger.TAG, Log.DEBUG);
        final HeaderMetadata headers = new HeaderMetadata();
        headers.put(new MetadataKey("x-secret", HeaderMetadata.STRING_MARSHALLER), "s3");
        run(1, new StreamCallbackRunner(new ManagedStream()), headers);
        run(1, new StreamCallbackRunner(new ManagedStream()), new HeaderMetadata());
        assertTrue(ShadowLog.getLogsForTag("ManagedStream").isEmpty());
    }

    @Test
    public void networkCallbackAndReceiverAreUnregistered() {
        final Application app = RuntimeEnvironment.getApplication();
        final ConnectivityMonitor monitor = new ConnectivityMonitor(app);
        final ConnectivityManager manager = (ConnectivityManager) monitor.connectivityManager;
        final ConnectivityCallback callback = new ConnectivityCallback(available -> { });
        manager.registerDefaultNetworkCallback(callback);
        run(3, monitor, callback);
        assertFalse(shadowOf(manager).getNetworkCallbacks().contains(callback));

        final ConnectivityReceiver receiver = new ConnectivityReceiver(() -> { });
        final Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        app.registerReceiver(receiver, new IntentFilter(intent.getAction()), Context.RECEIVER_EXPORTED);
        assertTrue(shadowOf(app).getReceiversForIntent(intent).contains(receiver));
        run(4, monitor, receiver);
        assertFalse(shadowOf(app).getReceiversForIntent(intent).contains(receiver));
    }

    @Test
    public void executorsFinishTheirTasksEvenWhenTheyThrow() throws Exception {
        final List<Runnable> pending = new ArrayList<>();
        final SequentialExecutor executor = new SequentialExecutor(pending::add);
        final List<String> ran = new ArrayList<>();
        executor.execute(() -> { ran.add("a"); throw new IllegalStateException("boom"); });
        executor.execute(() -> ran.add("b"));
        assertEquals(1, pending.size());
        assertThrows(IllegalStateException.class, () -> pending.remove(0).run());
        pending.remove(0).run();
        assertEquals(List.of("a", "b"), ran);
        assertTrue(pending.isEmpty());

        final TaskCompletionSource<Object> ok = new TaskCompletionSource<>();
        run(6, ok, (Callable<Object>) () -> 42);
        assertEquals(42, ok.getTask().getResult());
        final TaskCompletionSource<Object> failing = new TaskCompletionSource<>();
        final IOException error = new IOException("offline");
        run(6, failing, (Callable<Object>) () -> { throw error; });
        assertSame(error, failing.getTask().getException());
        assertEquals("Task failed: " + error, lastLog("Torlezo"));

        final Semaphore semaphore = new Semaphore(1);
        semaphore.acquire();
        assertThrows(IllegalStateException.class, () -> run(7, (Runnable) () -> {
            throw new IllegalStateException();
        }, new SemaphorePermit(semaphore)));
        assertEquals(1, semaphore.availablePermits());
    }

    static PaymentEventRecord payment(String id, long timestamp) {
        return new PaymentEventRecord(id, "SANDBOX", "2.1", "app", "r-" + id, "1.0", "{}", timestamp, null);
    }

    @Test
    public void analyticsStoreOnSqlite() {
        final AnalyticsDatabaseHelper helper = new AnalyticsDatabaseHelper(RuntimeEnvironment.getApplication());
        final AnalyticsStore store = new AnalyticsStore(helper, null);
        final List<Boolean> present = new ArrayList<>();
        run(9, store, (EventsPresenceCallback) present::add);
        run(10, store, payment("p0", 500));
        run(10, store, payment("p0", 500));
        run(10, store, payment("", 1));
        run(9, store, (EventsPresenceCallback) present::add);
        assertEquals(List.of(false, true), present);
        final SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "PAYMENT_EVENT"));

        run(11, store, new UserEventRecord("u1", "opened", "WIFI", 512, "{}", 7));
        assertEquals("opened|WIFI|512", DatabaseUtils.stringForQuery(db,
                "SELECT name || '|' || network_type || '|' || free_ram FROM USER_EVENT WHERE _id = ?", new String[] {"u1"}));

        for (int i = 1; i <= 21; i++) {
            run(10, store, payment("p" + i, (i * 7L) % 22));
        }
        final ContentValues error = new ContentValues();
        error.put("payment_id", "p13");
        error.put("message", "declined");
        error.put("timestamp", 1);
        db.insert("PAYMENT_ERROR", null, error);
        final ContentValues data = new ContentValues();
        data.put("payment_id", "p13");
        data.put("key", "amount");
        data.put("value", "10");
        db.insert("PAYMENT_DATA", null, data);
        final List<List<PaymentEventRecord>> lists = new ArrayList<>();
        run(12, store, (PaymentEventsCallback) lists::add);
        final List<PaymentEventRecord> list = lists.get(0);
        assertEquals(20, list.size());
        for (int i = 0; i < 20; i++) {
            assertEquals(i + 1, list.get(i).timestamp);
        }
        final PaymentEventRecord p13 = list.get(2);
        assertEquals("p13", p13.id);
        assertEquals(List.of("declined"), p13.relatedRows);
        assertEquals(Map.of("amount", "10"), p13.relatedData);
        assertTrue(list.get(0).relatedRows.isEmpty());
    }

    @Test
    public void analyticsErrorsAreLoggedWithoutAnswer() {
        final AnalyticsDatabaseHelper helper = new AnalyticsDatabaseHelper(RuntimeEnvironment.getApplication());
        helper.getWritableDatabase().execSQL("DROP TABLE PAYMENT_EVENT");
        final AnalyticsStore store = new AnalyticsStore(helper, null);
        final List<Object> answers = new ArrayList<>();
        run(9, store, (EventsPresenceCallback) answers::add);
        run(12, store, (PaymentEventsCallback) answers::add);
        run(10, store, payment("p1", 1));
        assertTrue(answers.isEmpty());
        assertEquals(3, ShadowLog.getLogsForTag("CFAnalyticsDatabase").size());
        assertTrue(lastLog("CFAnalyticsDatabase").startsWith("Handled Gracefully, message:: no such table"));
    }

    @Test
    public void markerListKeepsTheNewest25() {
        final List<Marker> markers = new ArrayList<>();
        final Object listener = new Object();
        final MarkerRecorder recorder = new MarkerRecorder(new AnalyticsStore(markers, new WeakReference<>(listener)));
        for (int i = 0; i < 30; i++) {
            new TaskDispatchRunnable(recorder, "m" + i, null).run();
        }
        assertEquals(25, markers.size());
        assertEquals("m5", markers.get(0).name);
        assertEquals("m29", markers.get(24).name);
    }

    @Test
    public void jsEventRunsOnceTheHostIsActive() {
        final JsEventHost host = new JsEventHost();
        final int[] runs = {0};
        run(99, host, (JsEvent) () -> runs[0]++);
        assertEquals(0, runs[0]);
        host.getLifecycle().setActive(true);
        host.getLifecycle().setActive(true);
        assertEquals(1, runs[0]);
        run(29, host, (JsEvent) () -> runs[0]++);
        assertEquals(2, runs[0]);
    }
}
