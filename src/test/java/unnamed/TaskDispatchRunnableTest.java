/*
 * Drives a single opcode dispatcher. Each test builds a target and an argument, runs
 * TaskDispatchRunnable with a chosen opcode, and checks the effect on the target, Robolectric
 * shadows, the log or a SQLite store. The opcodes cover event fan-out, stream headers and close,
 * connectivity unregistration, executors and task completion, an analytics database, markers,
 * deferred script events and payment checkout callbacks. ResultDispatchTask.callback and
 * AnalyticsUtil.events are static and shared, so the After hook resets them between tests.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.cashfree.pg.core.api.CFCorePaymentGatewayService;
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse.SavedCards;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.*;
import com.cashfree.pg.core.api.upi.CFUPIPayment;
import com.cashfree.pg.core.api.utils.*;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.core.hidden.payment.handler.*;
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.io.*;
import java.lang.ref.WeakReference;
import java.util.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatchRunnableTest {

    /**
     * Runs the dispatcher synchronously on the test thread, so its effects can be checked right
     * after the call.
     */
    static void run(int opcode, Object target, Object argument) {
        new TaskDispatchRunnable(opcode, target, argument).run();
    }

    /**
     * Returns the newest message logged under the tag, or null when there is none.
     */
    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void responseIsTransformedOnceForAllCallbacks() {
        // Counts transform runs. With two callbacks and a count of one, the test proves the
        // response is converted once and shared.
        int[] transforms = {0};
        Object transformed = new Object();
        var handler = new EventResponseHandler(r -> { transforms[0]++; return transformed; });
        var got = new ArrayList<>();
        handler.cfEventCallbacks.add(got::add);
        handler.cfEventCallbacks.add(got::add);
        run(0, handler, "raw");
        assertEquals(1, transforms[0]);
        assertEquals(List.of(transformed, transformed), got);
    }

    @Test
    public void streamHeadersAndClose() {
        var stream = new ManagedStream();
        var runner = new StreamCallbackRunner(stream);
        var headers = new HeaderMetadata();
        headers.put(new MetadataKey("Content-Type", HeaderMetadata.STRING_MARSHALLER), "text/plain");
        headers.put(new MetadataKey("x-secret", HeaderMetadata.STRING_MARSHALLER), "s3");
        // Opcode 1 delivers headers, which are logged only once the debug tag is loggable at
        // DEBUG.
        run(1, runner, headers);
        assertTrue(ShadowLog.getLogsForTag("ManagedStream").isEmpty());
        ShadowLog.setLoggable(DebugLogger.TAG, Log.DEBUG);
        run(1, runner, headers);
        // Only the Content-Type header appears in the logged map, with its key lowercased.
        assertTrue(lastLog("ManagedStream").endsWith(") Stream received headers: {content-type=text/plain}"));

        // A close is accepted only on a started stream. Status 14 moves the stream to Error and
        // puts the status in the log.
        stream.start();
        var failed = new CallStatus(14, "unavailable");
        run(2, runner, failed);
        assertTrue(lastLog("ManagedStream").endsWith("Stream closed with status: " + failed + "."));
        assertEquals(StreamState.Error, stream.state);
        // A second close still logs a plain "Stream closed." and then throws, because the stream
        // no longer counts as started. The first close status is kept.
        var e = assertThrows(IllegalStateException.class,
                () -> run(2, runner, new CallStatus(0, null)));
        assertEquals("Can't handle server close on non-started stream!", e.getMessage());
        assertTrue(lastLog("ManagedStream").endsWith(") Stream closed."));
        assertSame(failed, stream.closeStatus);
    }

    @Test
    public void networkCallbackAndReceiverAreUnregistered() {
        var app = RuntimeEnvironment.getApplication();
        var monitor = new ConnectivityMonitor(app);
        var manager = monitor.connectivityManager;
        var callback = new ConnectivityCallback(available -> { });
        manager.registerDefaultNetworkCallback(callback);
        // Opcode 3 unregisters a default network callback from the monitor's connectivity manager,
        // and opcode 4 below unregisters a broadcast receiver from the application.
        run(3, monitor, callback);
        assertFalse(shadowOf(manager).getNetworkCallbacks().contains(callback));

        var receiver = new ConnectivityReceiver(() -> { });
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        app.registerReceiver(receiver, new IntentFilter(intent.getAction()), Context.RECEIVER_EXPORTED);
        assertTrue(shadowOf(app).getReceiversForIntent(intent).contains(receiver));
        run(4, monitor, receiver);
        assertFalse(shadowOf(app).getReceiversForIntent(intent).contains(receiver));
    }

    @Test
    public void executorsFinishTheirTasksEvenWhenTheyThrow() throws Exception {
        var pending = new ArrayList<Runnable>();
        // The executor forwards its drains to the pending list, so the test decides when each
        // drain runs.
        var executor = new SequentialExecutor(pending::add);
        var ran = new ArrayList<String>();
        executor.execute(() -> { ran.add("a"); throw new IllegalStateException("boom"); });
        executor.execute(() -> ran.add("b"));
        // Two submissions queue only one drain.
        assertEquals(1, pending.size());
        // The first drain rethrows the task's exception but still queues another drain, which then
        // runs "b".
        assertThrows(IllegalStateException.class, () -> pending.remove(0).run());
        pending.remove(0).run();
        assertEquals(List.of("a", "b"), ran);
        assertTrue(pending.isEmpty());

        var ok = new TaskCompletionSource<Object>();
        // Opcode 6 sets the callable's value as the task result. A throwing callable fails the
        // task with that exception and logs it under the Torlezo tag.
        run(6, ok, (Callable<Object>) () -> 42);
        assertEquals(42, ok.getTask().getResult());
        var failing = new TaskCompletionSource<Object>();
        var error = new IOException("offline");
        run(6, failing, (Callable<Object>) () -> { throw error; });
        assertSame(error, failing.getTask().getException());
        assertEquals("Task failed: " + error, lastLog("Torlezo"));

        // With the only permit already held, opcode 7 still returns the permit after its runnable
        // throws.
        var semaphore = new Semaphore(1);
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
        var helper = new AnalyticsDatabaseHelper(RuntimeEnvironment.getApplication());
        var store = new AnalyticsStore(helper, null);
        var present = new ArrayList<Boolean>();
        // Opcode 9 reports whether any events are stored, and opcode 10 stores a payment event.
        // The repeated id and the empty id leave just one row.
        run(9, store, (EventsPresenceCallback) present::add);
        run(10, store, payment("p0", 500));
        run(10, store, payment("p0", 500));
        run(10, store, payment("", 1));
        run(9, store, (EventsPresenceCallback) present::add);
        assertEquals(List.of(false, true), present);

        var db = helper.getWritableDatabase();
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "PAYMENT_EVENT"));

        // Opcode 11 stores a user event, whose name, network type and free RAM land in the
        // USER_EVENT columns.
        run(11, store, new UserEventRecord("u1", "opened", "WIFI", 512, "{}", 7));
        assertEquals("opened WIFI 512", DatabaseUtils.stringForQuery(db,
                "SELECT name || ' ' || network_type || ' ' || free_ram FROM USER_EVENT", null));

        // (i*7)%22 for i from 1 to 21 yields each value from 1 to 21 exactly once, because 7 and
        // 22 share no factor, so insertion order differs from time order.
        for (int i = 1; i <= 21; i++) {
            run(10, store, payment("p" + i, (i * 7L) % 22));
        }
        db.execSQL("INSERT INTO PAYMENT_ERROR VALUES (?, ?, ?)", new Object[] {"p13", "declined", 1});
        db.execSQL("INSERT INTO PAYMENT_DATA VALUES (?, ?, ?)", new Object[] {"p13", "amount", "10"});
        var lists = new ArrayList<List<PaymentEventRecord>>();
        // Opcode 12 reads at most 20 payment events, oldest first, so the row with timestamp 21
        // and the p0 row at 500 are left out.
        run(12, store, (PaymentEventsCallback) lists::add);
        var list = lists.get(0);
        assertEquals(20, list.size());
        for (int i = 0; i < 20; i++) {
            assertEquals(i + 1, list.get(i).timestamp);
        }
        // p13 has timestamp 91 % 22 = 3, so it comes third. The rows inserted above come back as
        // its related rows and data.
        var p13 = list.get(2);
        assertEquals("p13", p13.id);
        assertEquals(List.of("declined"), p13.relatedRows);
        assertEquals(Map.of("amount", "10"), p13.relatedData);

        // After the table is dropped both reads fail, the error is logged as handled, and neither
        // callback runs.
        db.execSQL("DROP TABLE PAYMENT_EVENT");
        present.clear();
        run(9, store, (EventsPresenceCallback) present::add);
        run(12, store, (PaymentEventsCallback) lists::add);
        assertTrue(present.isEmpty());
        assertEquals(1, lists.size());
        assertTrue(lastLog("CFAnalyticsDatabase").startsWith("Handled Gracefully, message:: no such table"));
    }

    @Test
    public void markerListKeepsTheNewest25() {
        var markers = new ArrayList<Marker>();
        Object listener = new Object();
        // Markers are appended to the given list. Thirty recordings keep only the newest 25, m5
        // through m29.
        var recorder = new MarkerRecorder(new AnalyticsStore(markers, new WeakReference<>(listener)));
        for (int i = 0; i < 30; i++) {
            new TaskDispatchRunnable(recorder, "m" + i, null).run();
        }
        assertEquals(25, markers.size());
        assertEquals("m5", markers.get(0).name);
        assertEquals("m29", markers.get(24).name);
    }

    @Test
    public void jsEventRunsOnceTheHostIsActive() {
        var host = new JsEventHost();
        int[] runs = {0};
        // Opcode 99 holds the event until the host's lifecycle turns active, then runs it once
        // even if it is set active again.
        run(99, host, (JsEvent) () -> runs[0]++);
        assertEquals(0, runs[0]);
        host.getLifecycle().setActive(true);
        host.getLifecycle().setActive(true);
        assertEquals(1, runs[0]);
        // Opcode 29 runs the event at once because the host is already active.
        run(29, host, (JsEvent) () -> runs[0]++);
        assertEquals(2, runs[0]);
    }

    /**
     * Message prefixes of the processing-error and payment-ended analytics events, which the
     * checks below join to their expected parameter maps.
     */
    private static final String PE = "cfevent_payment_processing_error {", END = "cfevent_payment_ended {";

    @After
    public void reset() {
        ResultDispatchTask.callback = null;
        AnalyticsUtil.events.clear();
    }

    @Test
    public void paymentHandOffsReachTheirStandIns() {
        var app = RuntimeEnvironment.getApplication();
        var web = new BaseCFWebView(app);
        run(8, web, "https://example.com");
        assertEquals("https://example.com", shadowOf(web).getLastLoadedUrl());
        var response = new PaymentResponse();
        var card = new CFCardPaymentHandler();
        var payLater = new CFPayLaterPaymentHandler();
        var subs = new CFSubsUpiIntentPaymentHandler();
        var intent = new CFUpiIntentPaymentHandler();
        // Opcodes 14, 20, 21 and 23 each pass the response to a different payment handler, which
        // keeps it.
        run(14, card, response);
        run(20, payLater, response);
        run(21, subs, response);
        run(23, intent, response);
        assertEquals(List.of(response, response, response, response),
                List.of(card.response, payLater.response, subs.response, intent.response));
        var js = new CFJSInterface();
        run(18, js, "{}");
        assertEquals("{}", js.response);
        var png = new ByteArrayOutputStream();
        // Encodes a 2 by 2 bitmap as PNG so that opcode 19 has real image bytes to decode into the
        // view's drawable.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        var image = new CFNetworkImageView(app);
        run(19, image, png.toByteArray());
        assertNotNull(image.getDrawable());
        var apps = new ArrayList<>();
        run(22, app, (CFUPIUtil.UPIAppsCallback) apps::add);
        assertEquals(1, apps.size());
        var web2 = new CashfreeWebCheckoutActivity();
        run(28, web2, "order=1");
        assertEquals("order=1", web2.data);
    }

    @Test
    public void seamlessPayment() {
        var activity = Robolectric.buildActivity(CFDropSeamlessActivity.class).setup().get();
        var payment = new CFUPIPayment();
        // Opcode 15 places the payment in the gateway service's pending slot. A null payment is
        // only logged.
        run(15, activity, payment);
        assertSame(payment, CFCorePaymentGatewayService.getInstance().pendingPayment);
        run(15, activity, null);
        assertEquals("payment is null", lastLog("CFDropSeamlessActivity"));

        var callback = new SeamlessPaymentCallback(activity);
        var error = new CFErrorResponse("payment_failed", "declined");
        run(16, callback, error);
        assertSame(error, activity.error);

        var results = new ArrayList<String>();
        // Opcode 17 posts a verified result to the static callback through the main looper and
        // finishes the activity. The repeated call for the same order adds nothing.
        ResultDispatchTask.callback = (verified, extras) -> results.add(verified + ":" + extras);
        run(17, callback, "order-1");
        run(17, callback, "order-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("true:order-1"), results);
        assertTrue(activity.isFinishing());

        var second = new SeamlessPaymentCallback(Robolectric.buildActivity(CFDropSeamlessActivity.class).get());
        // On a fresh callback, a null order id followed by a real one still adds no result.
        run(17, second, null);
        run(17, second, "order-2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
    }

    /**
     * Returns a set-up checkout activity with the chosen mode and new container and form objects
     * in the fields that the card and error opcodes read.
     */
    private static CashfreeNativeCheckoutActivity checkout(PaymentMode mode) {
        var activity = Robolectric.buildActivity(CashfreeNativeCheckoutActivity.class).setup().get();
        activity.c = new LinearLayout(activity);
        activity.L = new CashfreeNativeCheckoutActivity.PaymentMethod(mode, "gpay", "collect-id");
        activity.w = new CashfreeNativeCheckoutActivity.CardForm();
        activity.v = new CashfreeNativeCheckoutActivity.PhoneForm();
        activity.e = new CashfreeNativeCheckoutActivity.UpiForm();
        return activity;
    }

    @Test
    public void savedCardsAndTokenDialog() {
        var activity = checkout(PaymentMode.CARD);
        // Opcode 24 adds the saved-card section once and keeps all three entries, including the
        // repeated id. An empty response leaves the same section as the single child.
        run(24, activity, new SavedCardsResponse(List.of(new SavedCards("i1"), new SavedCards("i2"),
                new SavedCards("i1"))));
        var section = activity.y;
        run(24, activity, new SavedCardsResponse(List.of()));
        assertSame(section, activity.y);
        assertEquals(1, activity.c.getChildCount());
        assertEquals(3, section.savedCards.size());

        activity.H = new Dialog(activity);
        activity.H.show();
        var cards = new SavedCardCallback(activity);
        // Each opcode 27 call dismisses the dialog and removes one row with the given id, leaving
        // the saved-card list unchanged. The section stays visible until the last row is gone.
        run(27, cards, "i1");
        assertFalse(activity.H.isShowing());
        var rows = section.cardsAdapter.cardList;
        assertEquals(2, rows.getChildCount());
        assertEquals("i2", section.savedCards.get(1).getInstrumentID());
        run(27, cards, "i1");
        assertEquals(View.VISIBLE, section.sectionView.getVisibility());
        run(27, cards, "i2");
        assertEquals(0, rows.getChildCount());
        assertEquals(View.GONE, section.sectionView.getVisibility());

        var tokens = new CheckoutPaymentCallback(activity);
        // Opcode 25 shows a dialog for the token, and a newer token dismisses the earlier one.
        // Once the activity is finishing, the dialog held in G is not shown.
        run(25, tokens, "tok1");
        Dialog first = activity.G;
        assertTrue(first.isShowing());
        run(25, tokens, "tok2");
        assertFalse(first.isShowing());
        assertTrue(activity.G.isShowing());
        assertEquals("tok2", ((CheckoutDialog) activity.G).token);
        activity.finish();
        run(25, tokens, "tok3");
        assertFalse(activity.G.isShowing());
    }

    /**
     * Clears the recorded events and the stored error, sets a transaction id, runs opcode 26 with
     * the given code, and returns the events it logged.
     */
    private static List<String> fail(CashfreeNativeCheckoutActivity activity, String code) {
        AnalyticsUtil.events.clear();
        CFPersistence.getInstance().txnID = "txn";
        activity.error = null;
        run(26, new CheckoutPaymentCallback(activity), new CFErrorResponse(code, "msg"));
        return new ArrayList<>(AnalyticsUtil.events);
    }

    @Test
    public void checkoutErrorsPerCode() {
        var activity = checkout(PaymentMode.UPI_COLLECT);
        // An invalid UPI id puts the error on the UPI field and leaves the transaction id in
        // place.
        assertEquals(List.of(PE + "payment_mode=UPI, channel=collect-id, payment_method=COLLECT, error_code="
                + "upi_id_invalid, error_message=msg}", END + "payment_mode=UPI, channel=UPI, "
                + "payment_attempt_status=cancelled}"), fail(activity, "upi_id_invalid"));
        assertEquals("Please enter a valid upi id.", activity.e.upiIdInput.error);
        assertEquals("txn", CFPersistence.getInstance().txnID);

        String ended = END + "payment_mode=UPI_COLLECT, payment_method=gpay, payment_attempt_status=cancelled}";
        // Phone and card-holder codes log a processing error under their own mode, plus an ended
        // event built from the payment method. An invalid card number also clears the transaction
        // id.
        assertEquals(List.of(PE + "payment_mode=UPI_COLLECT, error_code=phone_invalid, error_message=msg}", ended),
                fail(activity, "phone_invalid"));
        assertEquals(List.of(PE + "payment_mode=CARD, error_code=card_holder_invalid, error_message=msg}", ended),
                fail(activity, "card_holder_invalid"));
        fail(activity, "card_number_invalid");
        assertNull(CFPersistence.getInstance().txnID);
        assertEquals(List.of("Phone number given not eligible for payment method", "Enter valid card holder's name.",
                "Enter a valid card number."), List.of(activity.v.phoneInput.error, activity.w.cardHolderInput.error,
                activity.w.cardNumberInput.error));
        // Without a card form, the invalid-number code still logs both events.
        activity.w = null;
        assertEquals(2, fail(activity, "card_number_invalid").size());

        // user_dropped logs only a cancelled ended event and stores no error. An unknown code logs
        // a failed ended event and keeps the error.
        assertEquals(List.of(END + "payment_mode=UPI, channel=COLLECT, payment_method=gpay, "
                + "payment_attempt_status=cancelled}"), fail(activity, "user_dropped"));
        assertNull(activity.error);
        assertNull(CFPersistence.getInstance().txnID);
        assertEquals(List.of(END + "payment_mode=UPI, channel=COLLECT, payment_method=gpay, "
                + "payment_attempt_status=failed}"), fail(activity, "no_such_code"));
        assertEquals("no_such_code", activity.error.getCode());
        // With an empty method name on a card payment, the ended event carries only the mode and
        // the status.
        activity.L = new CashfreeNativeCheckoutActivity.PaymentMethod(PaymentMode.CARD, "", "id");
        assertEquals(List.of(END + "payment_mode=CARD, payment_attempt_status=failed}"), fail(activity, "payment_failed"));
        assertNull(CFPersistence.getInstance().txnID);
    }
}
