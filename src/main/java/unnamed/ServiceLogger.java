/*
 * Writes debug log lines under its own tag, formatting with Locale.US so numbers look the same on
 * every device.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public final class ServiceLogger {
    public final String tag;

    public ServiceLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String format, Object... args) {
        Log.d(tag, String.format(Locale.US, format, args));
    }
}
