/*
 * Writes warning-level messages to the Android log under one fixed tag.
 */
package unnamed;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void report(String message) {
        Log.w("Torlezo", message);
    }
}
