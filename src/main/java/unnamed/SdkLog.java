/*
 * A single shared instance writes each message to the Android log at warning level.
 */
package unnamed;

import android.util.Log;

public final class SdkLog {

    private static final SdkLog INSTANCE = new SdkLog();

    private SdkLog() {
    }

    public static SdkLog getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        Log.w(tag, message);
    }
}
