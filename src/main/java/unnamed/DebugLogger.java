/*
 * Writes formatted messages to logcat at a level chosen by number, and reports whether the CFDebug
 * tag is enabled for DEBUG.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public final class DebugLogger {

    public static final String TAG = "CFDebug";
    private static final int[] PRIORITIES = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};

    private DebugLogger() {
    }

    /** True when the CFDebug tag is loggable at DEBUG. */
    public static boolean isDebugEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    /** Level 0 to 4 is VERBOSE to ERROR. */
    public static void log(int level, String tag, String format, Object... args) {
        // Out-of-range levels are clamped, so -1 logs as VERBOSE and 9 as ERROR; Locale.ENGLISH
        // keeps number formatting the same on every device.
        Log.println(PRIORITIES[Math.max(0, Math.min(level, 4))], tag, String.format(Locale.ENGLISH, format, args));
    }
}
