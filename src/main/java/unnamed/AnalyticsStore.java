/*
 * Reads one payment's related rows: its error messages, and its key/value data. Both loaders cast
 * backing to AnalyticsDatabaseHelper and query by payment_id, so they only work when the store is
 * database-backed.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What analytics are kept in: an AnalyticsDatabaseHelper, or the List of Marker with a
 * WeakReference to their listener.
 */
public final class AnalyticsStore {

    /**
     * Either the database helper or a list; the loaders below throw ClassCastException if it is
     * not the helper.
     */
    public final Object backing;
    public final Object listenerRef;

    public AnalyticsStore(Object backing, Object listenerRef) {
        this.backing = backing;
        this.listenerRef = listenerRef;
    }

    /** The payment's error messages, oldest first. */
    public List<String> loadRelatedRows(String id) {
        final List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor even if a read throws; an unknown id yields an
        // empty list.
        try (Cursor cursor = ((AnalyticsDatabaseHelper) backing).getReadableDatabase().query("PAYMENT_ERROR",
                new String[] {"message"}, "payment_id = ?", new String[] {id}, null, null, "timestamp ASC")) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }

    /** The payment's data as key to value. */
    public Map<String, String> loadRelatedData(String id) {
        // LinkedHashMap keeps the cursor's row order; if a key repeats, the later row's value
        // replaces the earlier one.
        final Map<String, String> data = new LinkedHashMap<>();
        try (Cursor cursor = ((AnalyticsDatabaseHelper) backing).getReadableDatabase().query("PAYMENT_DATA",
                new String[] {"key", "value"}, "payment_id = ?", new String[] {id}, null, null, null)) {
            while (cursor.moveToNext()) {
                data.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return data;
    }
}
