package unnamed;

import android.os.Looper;

/**
 * Fails fast with IllegalStateException when a callback runs off the main looper.
 */
public final class CallbackGuard {

    private CallbackGuard() {
    }

    /** Listener callbacks run on the main thread only. */
    public static void check() {
        // myLooper is null on a thread with no looper, so that case fails too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Callback off the main thread");
        }
    }
}
