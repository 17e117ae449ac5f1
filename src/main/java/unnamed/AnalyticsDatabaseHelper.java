/*
 * Creates and versions a SQLite database with four tables: payment events and user events keyed by
 * a text _id, and payment errors and payment data whose rows point at a payment through
 * payment_id. Any upgrade throws all stored data away and rebuilds the schema.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The analytics database: payments, user events, and each payment's errors and data.
 */
public final class AnalyticsDatabaseHelper extends SQLiteOpenHelper {

    public AnalyticsDatabaseHelper(Context context) {
        // Version 1; raising this number makes onUpgrade run, which drops every stored row.
        super(context, "cf_analytics.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PAYMENT_EVENT (_id TEXT PRIMARY KEY, environment TEXT, sdk_version TEXT,"
                + " release_version TEXT, source TEXT, request_id TEXT, contexts TEXT, timestamp INTEGER)");
        db.execSQL("CREATE TABLE USER_EVENT (_id TEXT PRIMARY KEY, name TEXT, network_type TEXT,"
                + " free_ram INTEGER, extra_params TEXT, timestamp INTEGER)");
        // These two tables have no key, so one payment can have many error and data rows and
        // duplicates are not rejected.
        db.execSQL("CREATE TABLE PAYMENT_ERROR (payment_id TEXT, message TEXT, timestamp INTEGER)");
        db.execSQL("CREATE TABLE PAYMENT_DATA (payment_id TEXT, key TEXT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The tables are dropped one by one, with no foreign keys between them, and then recreated
        // empty.
        for (String table : new String[] {"PAYMENT_EVENT", "USER_EVENT", "PAYMENT_ERROR", "PAYMENT_DATA"}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}
