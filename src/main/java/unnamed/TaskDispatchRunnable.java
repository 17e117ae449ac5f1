/*
 * Runs one of many small deferred jobs chosen by an integer opcode, so that a single Runnable type
 * can be posted to executors, handlers or UI threads. The constructor fixes the opcode, a target
 * and an argument, and run() switches on the opcode, casts the two objects to the types that
 * branch expects, and performs one action. The branches forward event callbacks, log and close
 * streams, unregister connectivity listeners, keep executor and semaphore bookkeeping, complete
 * tasks, read and write the analytics SQLite tables, buffer markers, and drive the checkout
 * screens. Branches share no state of their own; each acts only on the objects it was built with.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.cashfree.pg.core.api.CFCorePaymentGatewayService;
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.BaseCFWebView;
import com.cashfree.pg.core.api.ui.CFJSInterface;
import com.cashfree.pg.core.api.ui.CashfreeWebCheckoutActivity;
import com.cashfree.pg.core.api.upi.CFUPIPayment;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUPIUtil;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.payment.handler.CFCardPaymentHandler;
import com.cashfree.pg.core.hidden.payment.handler.CFPayLaterPaymentHandler;
import com.cashfree.pg.core.hidden.payment.handler.CFSubsUpiIntentPaymentHandler;
import com.cashfree.pg.core.hidden.payment.handler.CFUpiIntentPaymentHandler;
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Immutable job holder: all three fields are final, so a built instance always runs the same
 * branch on the same objects, and running it twice repeats that branch's effect.
 */
public final class TaskDispatchRunnable implements Runnable {

    /**
     * Picks the branch in run(); cases 0 to 28 have their own code, and any other value, negative
     * ones included, goes to the default lifecycle-observer branch.
     */
    public final int opcode;
    /**
     * Receiver of the action; its runtime type must match what the chosen branch casts it to, or
     * run() throws ClassCastException.
     */
    public final Object target;
    /**
     * Payload for the action, cast per branch like the target; some branches accept null here, for
     * example the success extras in case 17.
     */
    public final Object argument;

    /**
     * Shortcut for the marker branch: the opcode is fixed at 13, with the recorder as target and
     * the marker name as argument.
     */
    public TaskDispatchRunnable(MarkerRecorder target, String argument, Map map) {

        this.opcode = 13;
        this.target = target;
        this.argument = argument;
    }

    /**
     * General form with no checking: a wrong opcode and object pairing is only found when run()
     * casts, not here.
     */
    public TaskDispatchRunnable(int opcode, Object target, Object argument) {

        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {

        // Every case ends in return, so no branch falls through into the next one.
        switch (opcode) {

            case 0:

                // Case 0 fans one response out to several listeners.
                final EventResponseHandler transformer = (EventResponseHandler) target;
                // The response is transformed once, before the loop, so every callback receives
                // the same object; with no callbacks registered the transform still runs.
                final Object finalResponse = transformer.transformResponse(argument);
                for (final EventCallback callback : transformer.cfEventCallbacks) {
                    callback.onEvent(finalResponse);
                }

                return;
            case 1:

                // Case 1 only logs response headers and changes no stream state, so it does
                // nothing at all when debug logging is off.
                final StreamCallbackRunner headersRunner = (StreamCallbackRunner) target;
                final HeaderMetadata headers = (HeaderMetadata) argument;
                final ManagedStream call = headersRunner.stream;
                if (DebugLogger.isDebugEnabled()) {

                    final Map<String, String> metadata = new HashMap<>();
                    final Set<String> keys;
                    // A header block of size zero takes the shared empty set and skips allocating
                    // a HashSet.
                    if (headers.size == 0) {
                        keys = Collections.emptySet();
                    } else {
                        // Pre-sized to the header count; repeated header names collapse into one
                        // key, so a name seen twice is logged once.
                        final Set<String> keySet = new HashSet<>(headers.size);
                        for (int i = 0; i < headers.size; i++) {
                            // The String(byte[], int hibyte) constructor with hibyte 0 turns each
                            // byte into the char with the same value from 0 to 255, so the bytes
                            // 0x61 0x62 give "ab" with no charset lookup.
                            keySet.add(new String(headers.nameAt(i), 0));
                        }
                        keys = Collections.unmodifiableSet(keySet);
                    }
                    for (final String key : keys) {
                        // Names are lowercased with Locale.ENGLISH before the whitelist check, so
                        // "Content-Type" matches "content-type" whatever the device locale is; a
                        // Turkish locale would otherwise map "I" to a dotless i and miss the
                        // entry.
                        if (HeaderWhitelist.NAMES.contains(key.toLowerCase(Locale.ENGLISH))) {
                            final ValueMarshaller keyMarshaller = HeaderMetadata.STRING_MARSHALLER;
                            // The value is read back through a key built with the string
                            // marshaller, so headers.get returns a String for the cast below.
                            final MetadataKey name = new MetadataKey(key, keyMarshaller);
                            final String value = (String) headers.get(name);
                            metadata.put(key, value);
                        }
                    }

                    // Nothing is logged unless at least one whitelisted header was present, which
                    // avoids empty log lines.
                    if (!metadata.isEmpty()) {
                        // The identity hash printed in hex ties this line to the other lines
                        // logged for the same stream object.
                        DebugLogger.log(1, call.getClass().getSimpleName(), "(%x) Stream received headers: %s",
                                System.identityHashCode(call), metadata);
                    }
                }

                return;
            case 2:

                // Case 2 handles the server closing the stream: it logs, then closes the local
                // side.
                final StreamCallbackRunner closeRunner = (StreamCallbackRunner) target;
                final CallStatus status = (CallStatus) argument;
                // An OK status logs at level 1 without details; any other status logs at level 2
                // and includes the status text.
                final boolean statusOk = status.isOk();
                final ManagedStream call2 = closeRunner.stream;
                if (statusOk) {
                    DebugLogger.log(1, call2.getClass().getSimpleName(), "(%x) Stream closed.",
                            System.identityHashCode(call2));
                } else {
                    DebugLogger.log(2, call2.getClass().getSimpleName(), "(%x) Stream closed with status: %s.",
                            System.identityHashCode(call2), status);
                }

                // The assertion requires the stream to have been started, so a close that arrives
                // before start fails here instead of reaching close().
                Assertions.check("Can't handle server close on non-started stream!", call2.isStarted());
                // The stream is closed in the Error state even when the status is OK, and the
                // server status is passed along so callers can tell the two apart.
                call2.close(StreamState.Error, status);

                return;
            case 3:

                // Case 3 removes a network callback from the monitor's connectivity manager; it
                // must be a callback that was registered there.
                final ConnectivityMonitor callbackMonitor = (ConnectivityMonitor) target;
                final ConnectivityCallback networkCallback = (ConnectivityCallback) argument;
                callbackMonitor.connectivityManager.unregisterNetworkCallback(networkCallback);

                return;
            case 4:

                // Case 4 removes a broadcast receiver through the monitor's stored context.
                final ConnectivityMonitor receiverMonitor = (ConnectivityMonitor) target;
                final ConnectivityReceiver broadcastReceiver = (ConnectivityReceiver) argument;
                // Android's unregisterReceiver throws IllegalArgumentException for a receiver that
                // is not registered, so this should run at most once per registration.
                receiverMonitor.context.unregisterReceiver(broadcastReceiver);

                return;
            case 5:

                // Case 5 runs a task on behalf of a sequential executor.
                final SequentialExecutor executor = (SequentialExecutor) target;
                final Runnable runnable = (Runnable) argument;
                try {
                    runnable.run();
                } finally {
                    // Kept in finally so the executor is told the task ended even when the task
                    // throws; the exception still propagates after this call.
                    executor.onTaskFinished();
                }

                return;
            case 6:

                // Case 6 bridges a Callable into a Play services TaskCompletionSource.
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
                final Callable<Object> attachTask = (Callable<Object>) argument;
                try {
                    // A normal return completes the task with the callable's value, which may be
                    // null.
                    taskCompletionSource.setResult(attachTask.call());
                } catch (Exception exception) {
                    // Any Exception fails the task and is also passed to the shared error handler;
                    // an Error is not caught and leaves the task incomplete.
                    taskCompletionSource.setException(exception);
                    TaskErrors.handle(exception);
                }

                return;
            case 7:

                // Case 7 runs a task while holding a semaphore permit that was taken before this
                // runnable was queued.
                final Runnable innerTask = (Runnable) target;
                final PermitHandle permit = (PermitHandle) argument;
                // The permit is released in finally, so it goes back to the semaphore on both
                // normal and exceptional exit; the argument must actually be a SemaphorePermit.
                try {
                    innerTask.run();
                } finally {
                    ((SemaphorePermit) permit).semaphore.release();
                }
                return;
            case 8:

                // Cases 8, 14, 18 to 23 and 28 only pass their target and argument on to a static
                // helper of the target's class; all of their logic lives in those helpers.
                final BaseCFWebView webView = (BaseCFWebView) target;
                final String url = (String) argument;
                BaseCFWebView.a(webView, url);
                return;
            case 9:

                // Case 9 reports whether the PAYMENT_EVENT table holds any rows, reading it
                // through the store's database helper.
                final AnalyticsStore db = (AnalyticsStore) target;
                final EventsPresenceCallback presenceCallback = (EventsPresenceCallback) argument;
                boolean hasEntries = false;
                try {
                    // queryNumEntries returns the row count, so the result is true for one row or
                    // more and false for an empty table.
                    hasEntries = (DatabaseUtils.queryNumEntries(
                            ((AnalyticsDatabaseHelper) db.backing).getReadableDatabase(), "PAYMENT_EVENT")) > 0;
                    presenceCallback.onResult(hasEntries);
                } catch (Exception e) {
                    // On any failure, including one thrown by the callback, the error is only
                    // logged and the callback is not called again, so a caller can get no answer
                    // at all.
                    SdkHelper.logHandledError(e, new StringBuilder("Handled Gracefully, message:: "),
                            SdkLog.getInstance(), "CFAnalyticsDatabase");
                }
                return;
            case 10:

                // Case 10 stores a payment event at most once per id.
                final AnalyticsStore db2 = (AnalyticsStore) target;
                final PaymentEventRecord payment = (PaymentEventRecord) argument;
                final String paymentId = payment.id;
                // Records whose id is empty by TextUtil's test are dropped without touching the
                // database.
                if (!TextUtil.isEmpty(paymentId)) {
                    try {
                        final SQLiteDatabase writeDB = ((AnalyticsDatabaseHelper) db2.backing).getWritableDatabase();
                        // Only _id is projected because the code uses just the row count, not any
                        // column values.
                        final String[] projection = {"_id"};
                        final String selection = "_id = ?";
                        // The id is passed as a bound argument instead of being joined into the
                        // selection text, so quotes in the id do not change the SQL.
                        final String[] selectionArgs = {paymentId};

                        final Cursor cursor = writeDB.query(
                                "PAYMENT_EVENT",
                                projection,
                                selection,
                                selectionArgs,
                                null,
                                null,
                                null
                        );

                        // A row with this id already present makes the whole call a no-op, so
                        // submitting the same payment twice leaves one row.
                        final boolean isPresent = cursor.getCount() > 0;
                        cursor.close();

                        if (!isPresent) {
                            ContentValues values = new ContentValues();
                            values.put("_id", paymentId);
                            values.put("environment", payment.environment);
                            values.put("sdk_version", payment.sdkVersion);
                            values.put("release_version", payment.releaseVersion);
                            values.put("source", payment.source);
                            values.put("request_id", payment.requestId);
                            values.put("contexts", payment.contexts);
                            values.put("timestamp", payment.timestamp);

                            // Column names must match the PAYMENT_EVENT schema; timestamp is
                            // written as given and later sorts the rows in case 12.
                            writeDB.insert("PAYMENT_EVENT", null, values);
                        }
                    } catch (Exception e) {
                        SdkHelper.logHandledError(e, new StringBuilder("Handled Gracefully, message:: "),
                                SdkLog.getInstance(), "CFAnalyticsDatabase");
                    }
                }
                return;
            case 11:

                // Case 11 writes a user event row; unlike case 10, it inserts without first
                // checking whether the id exists.
                final AnalyticsStore db3 = (AnalyticsStore) target;
                final UserEventRecord event = (UserEventRecord) argument;
                final String eventId = event.id;

                // As in case 10, an empty id skips the write entirely.
                if (!TextUtil.isEmpty(eventId)) {
                    try {
                        final SQLiteDatabase writeDb = ((AnalyticsDatabaseHelper) db3.backing).getWritableDatabase();
                        ContentValues values = new ContentValues();

                        values.put("_id", eventId);
                        values.put("name", event.name);
                        values.put("network_type", event.networkType);
                        values.put("free_ram", event.freeRam);
                        values.put("extra_params", event.extraParams);
                        values.put("timestamp", event.timestamp);

                        // Any exception from opening or inserting is caught and logged, so the
                        // caller gets no signal that the event was lost.
                        writeDb.insert("USER_EVENT", null, values);
                    } catch (Exception e) {
                        SdkHelper.logHandledError(e, new StringBuilder("Handled Gracefully, message:: "),
                                SdkLog.getInstance(), "CFAnalyticsDatabase");
                    }
                }
                return;
            case 12:

                // Case 12 loads up to 20 stored payment events, oldest first, together with their
                // related data, and passes them to a callback.
                final AnalyticsStore analyticsManager = (AnalyticsStore) target;
                final PaymentEventsCallback getAllPaymentEventCallback = (PaymentEventsCallback) argument;
                try {
                    // The null projection selects every column; ordering by timestamp ascending
                    // with limit " 20" returns the 20 oldest rows, since SQLite ignores the
                    // leading space in the limit.
                    final Cursor cursor1 = ((AnalyticsDatabaseHelper) analyticsManager.backing).getReadableDatabase()
                            .query("PAYMENT_EVENT",
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    "timestamp ASC",
                                    " 20");
                    final List<PaymentEventRecord> payments = new ArrayList<>();
                    try {
                        // Columns are looked up by name on each row; a missing column throws
                        // IllegalArgumentException on the first row, which leaves the list empty.
                        while (cursor1.moveToNext()) {
                            final String id = cursor1.getString(cursor1.getColumnIndexOrThrow("_id"));
                            final String environment = cursor1.getString(cursor1.getColumnIndexOrThrow("environment"));
                            final String sdkVersion = cursor1.getString(cursor1.getColumnIndexOrThrow("sdk_version"));
                            final String source = cursor1.getString(cursor1.getColumnIndexOrThrow("source"));
                            final String requestId = cursor1.getString(cursor1.getColumnIndexOrThrow("request_id"));
                            final String releaseVersion = cursor1.getString(cursor1.getColumnIndexOrThrow("release_version"));
                            final String contexts = cursor1.getString(cursor1.getColumnIndexOrThrow("contexts"));
                            final long timestamp = cursor1.getLong(cursor1.getColumnIndexOrThrow("timestamp"));

                            final PaymentEventRecord eventData = new PaymentEventRecord(id, environment, sdkVersion,
                                    source, requestId, releaseVersion, contexts, timestamp, null);
                            // Each row triggers two more store lookups keyed by its id, so 20 rows
                            // mean 40 extra reads before the callback runs.
                            eventData.relatedRows = analyticsManager.loadRelatedRows(id);
                            eventData.relatedData = analyticsManager.loadRelatedData(id);

                            payments.add(eventData);
                        }
                    } catch (IllegalArgumentException e) {
                        SdkLog.getInstance().log("CFAnalyticsDatabase", "Handled Gracefully, message: " + e.getMessage());
                    } finally {
                        // The cursor is closed in finally, so it is released before the callback
                        // runs and also when reading fails.
                        cursor1.close();
                    }

                    // The callback gets a list of 0 to 20 events; it is skipped only when the
                    // query itself or the callback throws into the outer catch.
                    getAllPaymentEventCallback.onEvents(payments);
                } catch (Exception e) {
                    SdkHelper.logHandledError(e, new StringBuilder("Handled Gracefully, message:: "),
                            SdkLog.getInstance(), "CFAnalyticsDatabase");
                }
                return;
            case 13:

                // Case 13 appends a named marker to a bounded in-memory list and hands the buffer
                // to a weakly held listener.
                final MarkerRecorder recorder = (MarkerRecorder) target;
                final String markerName = (String) argument;
                final AnalyticsStore markerStore = recorder.markerStore;

                // backing is an untyped field: the database branches use it as the SQLite helper
                // and this branch as the marker list, so the store must have been built with a
                // List here.
                final List<Marker> markers = (List<Marker>) markerStore.backing;
                // With 25 or more entries the oldest is removed first; for example 25 becomes 24
                // and then 25 again after the add, so appends made only through this path keep the
                // list at 25.
                if (markers.size() > 24) {
                    markers.remove(0);
                }

                final Marker newMarker = new Marker();
                newMarker.name = markerName;
                markers.add(newMarker);

                // The listener is held through a WeakReference, so once it has been collected the
                // markers just accumulate up to the cap.
                final Reference<?> callbackRef = (WeakReference<?>) markerStore.listenerRef;
                if (callbackRef.get() != null && !markers.isEmpty()) {
                    for (final Marker item : markers) {
                        if (callbackRef.get() == null) {
                            continue;
                        }
                        if (callbackRef.get() == null) {
                            String text = item.name;
                            throw null;
                        }
                        CallbackGuard.check();
                        return;
                    }
                    markers.clear();
                }

                return;
            case 14:

                final CFCardPaymentHandler cardHandler = (CFCardPaymentHandler) target;
                final PaymentResponse cardResponse = (PaymentResponse) argument;
                CFCardPaymentHandler.a(cardHandler, cardResponse);

                return;
            case 15:

                // Case 15 starts a UPI payment from the seamless activity.
                final CFDropSeamlessActivity dropSeamlessActivity = (CFDropSeamlessActivity) target;
                CFUPIPayment upiPayment = (CFUPIPayment) argument;
                try {
                    // runOnUiThread runs the action at once on the UI thread and only posts it
                    // from any other thread, so off the UI thread the payment call below can start
                    // before this UI action runs.
                    dropSeamlessActivity.runOnUiThread(new SeamlessUiAction(dropSeamlessActivity, 0));
                    CFCorePaymentGatewayService.getInstance().doPayment(dropSeamlessActivity, upiPayment);
                } catch (CFException e) {
                    SdkLog.getInstance().log("CFDropSeamlessActivity", e.getMessage());
                }

                return;
            case 16:

                // Case 16 reports a failed seamless payment: it posts UI action 1 to the UI thread
                // and then hands the error response to the activity.
                final SeamlessPaymentCallback dropSeamlessFailureCallback = (SeamlessPaymentCallback) target;
                final CFErrorResponse errorResponse = (CFErrorResponse) argument;
                final CFDropSeamlessActivity activity3 = dropSeamlessFailureCallback.activity;

                activity3.runOnUiThread(new SeamlessUiAction(activity3, 1));
                activity3.q(errorResponse);

                return;
            case 17:

                // Case 17 handles a successful seamless payment and ends the activity.
                final SeamlessPaymentCallback dropSeamlessSuccessCallback = (SeamlessPaymentCallback) target;
                final String extras = (String) argument;
                final CFDropSeamlessActivity activity2 = dropSeamlessSuccessCallback.activity;

                activity2.runOnUiThread(new SeamlessUiAction(activity2, 1));
                activity2.finish();
                // The flag is checked and set on the activity, so only the first success seen
                // while it is false can dispatch a result; a null extras string still sets the
                // flag, so a later non-null call sends nothing.
                if (!activity2.c) {
                    activity2.c = true;
                    if (extras != null) {
                        // The result is dispatched on the UI thread after finish() has been
                        // requested.
                        ThreadUtil.runOnUIThread(new ResultDispatchTask(extras, 0));
                    }
                }

                return;
            case 18:

                final CFJSInterface jsInterface = (CFJSInterface) target;
                final String response = (String) argument;
                CFJSInterface.a(jsInterface, response);

                return;
            case 19:

                final CFNetworkImageView networkImageView = (CFNetworkImageView) target;
                final byte[] bytes = (byte[]) argument;
                CFNetworkImageView.d(networkImageView, bytes);

                return;
            case 20:

                final CFPayLaterPaymentHandler payLaterHandler = (CFPayLaterPaymentHandler) target;
                final PaymentResponse payLaterResponse = (PaymentResponse) argument;
                CFPayLaterPaymentHandler.a(payLaterHandler, payLaterResponse);

                return;
            case 21:

                final CFSubsUpiIntentPaymentHandler subsUpiHandler = (CFSubsUpiIntentPaymentHandler) target;
                final PaymentResponse subsUpiResponse = (PaymentResponse) argument;
                CFSubsUpiIntentPaymentHandler.a(subsUpiHandler, subsUpiResponse);

                return;
            case 22:

                final Context context = (Context) target;
                final CFUPIUtil.UPIAppsCallback upiAppsCallback = (CFUPIUtil.UPIAppsCallback) argument;
                CFUPIUtil.a(context, upiAppsCallback);

                return;
            case 23:

                final CFUpiIntentPaymentHandler upiIntentHandler = (CFUpiIntentPaymentHandler) target;
                final PaymentResponse upiIntentResponse = (PaymentResponse) argument;
                CFUpiIntentPaymentHandler.a(upiIntentHandler, upiIntentResponse);

                return;
            case 24:

                // Case 24 builds the saved-cards section from the first saved-cards response only.
                final CashfreeNativeCheckoutActivity nativeCheckoutActivity = (CashfreeNativeCheckoutActivity) target;
                final SavedCardsResponse savedCardsResponse = (SavedCardsResponse) argument;
                // When the section field is already set, this response is dropped, so later
                // responses do not refresh the cards shown.
                if (nativeCheckoutActivity.y == null) {
                    nativeCheckoutActivity.y = new SavedCardsSection(
                            nativeCheckoutActivity.c,
                            savedCardsResponse.getSavedCards(),
                            nativeCheckoutActivity,
                            nativeCheckoutActivity.A
                    );
                }

                return;
            case 25:

                // Case 25 replaces the checkout dialog with a new one built around the received
                // token.
                final CheckoutPaymentCallback tokenCallback = (CheckoutPaymentCallback) target;
                final String token = (String) argument;
                final CashfreeNativeCheckoutActivity activity = tokenCallback.activity;

                activity.runOnUiThread(new CheckoutUiAction(activity, 0));
                // Any dialog still showing is dismissed before the field is overwritten, so the
                // old one is not left on screen without a reference.
                if (activity.G != null && activity.G.isShowing()) {
                    activity.G.dismiss();
                }

                activity.G = new CheckoutDialog(activity, token, activity.A, activity);
                // A dialog is shown only while the activity is alive, since showing one on a
                // finishing or destroyed activity's window makes Android throw BadTokenException;
                // the field is still replaced either way.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.G.show();
                }

                return;
            case 26:

                // Case 26 turns a checkout error into UI feedback, analytics events and, in most
                // paths, clearing the stored transaction id.
                final CheckoutPaymentCallback errorCallback = (CheckoutPaymentCallback) target;
                final CFErrorResponse errorResponseData = (CFErrorResponse) argument;
                final CashfreeNativeCheckoutActivity checkoutActivity = errorCallback.activity;

                checkoutActivity.runOnUiThread(new CheckoutUiAction(checkoutActivity, 0));

                final String errorCode = errorResponseData.getCode();
                // 8 is the fallback value that is kept when the code string cannot be converted
                // and toErrorCode throws.
                int errorEnum = 8;
                try {
                    errorEnum = SdkHelper.toErrorCode(errorCode);
                } catch (Exception e) {
                    // Handled Gracefully
                }

                // The ordinal picks the branch: 0 marks the UPI id field, 1 the phone field, 3 the
                // card holder field, 4 the card number field, 5 or 6 a cancelled attempt, and
                // every other value, 2 included, a failed attempt.
                final int errorIndex = SdkHelper.errorOrdinal(errorEnum);
                if (errorIndex != 0) {
                    if (errorIndex != 1) {
                        if (errorIndex != 3) {
                            if (errorIndex != 4) {
                                // The last two outcomes log payment_ended with status failed or
                                // cancelled; only the failed branch also hands the error on to the
                                // activity.
                                if (errorIndex != 5 && errorIndex != 6) {
                                    final Map<String, String> params = new ParamsMap(0);
                                    final PaymentMode mode = checkoutActivity.L.getPaymentMode();

                                    // The three UPI modes are reported as payment_mode UPI with a
                                    // QR, COLLECT or INTENT channel; any other mode reports its
                                    // enum name with no channel.
                                    if (mode.equals(PaymentMode.QR_CODE)) {
                                        params.put("payment_mode", "UPI");
                                        params.put("channel", "QR");
                                    } else if (mode.equals(PaymentMode.UPI_COLLECT)) {
                                        params.put("payment_mode", "UPI");
                                        params.put("channel", "COLLECT");
                                    } else if (mode.equals(PaymentMode.UPI_INTENT)) {
                                        params.put("payment_mode", "UPI");
                                        params.put("channel", "INTENT");
                                    } else {
                                        params.put("payment_mode", checkoutActivity.L.getPaymentMode().name());
                                    }

                                    // payment_method is added only for a non-null, non-empty name,
                                    // so the key is absent instead of blank.
                                    if (checkoutActivity.L.getName() != null && !checkoutActivity.L.getName().isEmpty()) {
                                        params.put("payment_method", checkoutActivity.L.getName());
                                    }
                                    params.put("payment_attempt_status", "failed");

                                    AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, params);

                                    CFPersistence.getInstance().clearTxnID();
                                    checkoutActivity.u(errorResponseData);
                                } else {
                                    final Map<String, String> params = new ParamsMap(0);
                                    final PaymentMode mode = checkoutActivity.L.getPaymentMode();

                                    if (mode.equals(PaymentMode.QR_CODE)) {
                                        params.put("payment_mode", "UPI");
                                        params.put("channel", "QR");
                                    } else if (mode.equals(PaymentMode.UPI_COLLECT)) {
                                        params.put("payment_mode", "UPI");
                                        params.put("channel", "COLLECT");
                                    } else if (mode.equals(PaymentMode.UPI_INTENT)) {
                                        params.put("payment_mode", "UPI");
                                        params.put("channel", "INTENT");
                                    } else {
                                        params.put("payment_mode", checkoutActivity.L.getPaymentMode().name());
                                    }

                                    if (checkoutActivity.L.getName() != null && !checkoutActivity.L.getName().isEmpty()) {
                                        params.put("payment_method", checkoutActivity.L.getName());
                                    }
                                    // The cancelled path clears the transaction id but, unlike the
                                    // failed path, does not pass the error on to the activity.
                                    params.put("payment_attempt_status", "cancelled");

                                    AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, params);

                                    CFPersistence.getInstance().clearTxnID();
                                }
                            } else {
                                // The field error is set only when that input section exists; the
                                // analytics and clearing of the transaction id below happen either
                                // way.
                                if (checkoutActivity.w != null) {
                                    checkoutActivity.w.cardNumberInput.setError("Enter a valid card number.");
                                    checkoutActivity.w.cardNumberInput.setErrorEnabled(true);
                                }

                                // Analytics
                                Map<String, String> params = new ParamsMap(0);
                                // The processing-error event always reports CARD for card field
                                // errors, while the ended event below reports the activity's
                                // actual payment mode.
                                params.put("payment_mode", PaymentMode.CARD.name());
                                params.put("error_code", errorResponseData.getCode());
                                params.put("error_message", errorResponseData.getMessage());
                                AnalyticsUtil.addEvent(UserEvents.cfevent_payment_processing_error, params);

                                Map<String, String> params2 = new ParamsMap(0);
                                params2.put("payment_mode", checkoutActivity.L.getPaymentMode().name());
                                if (checkoutActivity.L.getName() != null && !checkoutActivity.L.getName().isEmpty()) {
                                    params2.put("payment_method", checkoutActivity.L.getName());
                                }
                                params2.put("payment_attempt_status", "cancelled");
                                AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, params2);

                                CFPersistence.getInstance().clearTxnID();
                            }
                        } else {
                            // Same pattern as the card number branch, aimed at the card holder
                            // name field.
                            if (checkoutActivity.w != null) {
                                checkoutActivity.w.cardHolderInput.setError("Enter valid card holder's name.");
                                checkoutActivity.w.cardHolderInput.setErrorEnabled(true);
                            }

                            // Analytics
                            Map<String, String> params = new ParamsMap(0);
                            params.put("payment_mode", PaymentMode.CARD.name());
                            params.put("error_code", errorResponseData.getCode());
                            params.put("error_message", errorResponseData.getMessage());
                            AnalyticsUtil.addEvent(UserEvents.cfevent_payment_processing_error, params);

                            Map<String, String> params2 = new ParamsMap(0);
                            params2.put("payment_mode", checkoutActivity.L.getPaymentMode().name());
                            if (checkoutActivity.L.getName() != null && !checkoutActivity.L.getName().isEmpty()) {
                                params2.put("payment_method", checkoutActivity.L.getName());
                            }
                            params2.put("payment_attempt_status", "cancelled");
                            AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, params2);

                            CFPersistence.getInstance().clearTxnID();
                        }
                    } else {
                        // For the phone error, both events take the payment mode from the activity
                        // instead of a fixed value.
                        if (checkoutActivity.v != null) {
                            checkoutActivity.v.phoneInput.setError("Phone number given not eligible for payment method");
                            checkoutActivity.v.phoneInput.setErrorEnabled(true);
                        }

                        // Analytics
                        Map<String, String> params = new ParamsMap(0);
                        params.put("payment_mode", checkoutActivity.L.getPaymentMode().name());
                        params.put("error_code", errorResponseData.getCode());
                        params.put("error_message", errorResponseData.getMessage());
                        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_processing_error, params);

                        Map<String, String> params2 = new ParamsMap(0);
                        params2.put("payment_mode", checkoutActivity.L.getPaymentMode().name());
                        if (checkoutActivity.L.getName() != null && !checkoutActivity.L.getName().isEmpty()) {
                            params2.put("payment_method", checkoutActivity.L.getName());
                        }
                        params2.put("payment_attempt_status", "cancelled");
                        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, params2);

                        CFPersistence.getInstance().clearTxnID();
                    }
                } else {
                    // The UPI id error reports a fixed UPI mode and COLLECT method, and uses the
                    // payment option's id as the channel.
                    if (checkoutActivity.e != null) {
                        checkoutActivity.e.upiIdInput.setError("Please enter a valid upi id.");
                        checkoutActivity.e.upiIdInput.setErrorEnabled(true);
                    }

                    // Analytics
                    // The UPI id branch never clears the stored transaction id, unlike the other
                    // input-error branches.
                    Map<String, String> params = new ParamsMap(0);
                    params.put("payment_mode", "UPI");
                    params.put("channel", checkoutActivity.L.getId());
                    params.put("payment_method", "COLLECT");
                    params.put("error_code", errorResponseData.getCode());
                    params.put("error_message", errorResponseData.getMessage());
                    AnalyticsUtil.addEvent(UserEvents.cfevent_payment_processing_error, params);

                    Map<String, String> params2 = new ParamsMap(0);
                    params2.put("payment_mode", "UPI");
                    params2.put("channel", "UPI");
                    params2.put("payment_attempt_status", "cancelled");

                    AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, params2);
                }

                return;
            case 27:

                // Case 27 removes a deleted saved card from the list shown in the checkout screen.
                final SavedCardCallback savedCardCallback = (SavedCardCallback) target;
                final String instrumentId = (String) argument;
                final CashfreeNativeCheckoutActivity savedCardActivity = savedCardCallback.activity;

                // The H dialog is dismissed without a null check, so it must already exist when
                // this runs.
                savedCardActivity.H.dismiss();
                final SavedCardsSection adapter = savedCardActivity.y;
                final ArrayList<SavedCardsResponse.SavedCards> list = adapter.savedCards;
                int position = -1;
                // The scan has no break, so with duplicate instrument ids the last match is
                // removed; with no match position stays -1 and nothing is removed.
                for (int i = 0; i < list.size(); i++) {
                    if (Objects.equals(list.get(i).getInstrumentID(), instrumentId)) {
                        position = i;
                    }
                }

                if (position > -1) {
                    list.remove(position);
                    // The card list is told which position was removed, so its rows shift to match
                    // the list that was just changed.
                    adapter.cardsAdapter.cardList.notifyItemRemoved(position);
                }

                // The whole section is hidden once no cards remain, including when the list was
                // already empty before this call.
                if (list.isEmpty()) {
                    adapter.sectionView.setVisibility(View.GONE);
                }

                return;
            case 28:

                final CashfreeWebCheckoutActivity webCheckoutActivity = (CashfreeWebCheckoutActivity) target;
                final String data = (String) argument;
                CashfreeWebCheckoutActivity.A(webCheckoutActivity, data);

                return;
            default:

                // Any opcode without its own case lands here, so the target must be a JsEventHost
                // or the cast fails.
                final LifecycleHost host = (JsEventHost) target;
                final JsEvent jsEvent = (JsEvent) argument;
                // A new observer carrying the event and host is added on every run, so running the
                // same job twice registers two observers.
                host.getLifecycle().addObserver(new JsEventObserver(0, jsEvent, host));
        }
    }
}
