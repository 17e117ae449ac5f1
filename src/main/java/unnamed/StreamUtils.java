/*
 * A static helper for closing a stream after an error has already happened.
 */
package unnamed;

import java.io.Closeable;

public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * Closes the stream after a failure; a failure to close is added to the given throwable as
     * suppressed, so the first error stays the one that propagates.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            // Any Throwable from close, Errors included, is caught below.
            closeable.close();
        } catch (Throwable closeError) {
            if (cause == null) {
                // With no first error to attach it to, the close failure is wrapped and thrown
                // instead.
                throw new RuntimeException(closeError);
            }
            cause.addSuppressed(closeError);
        }
    }
}
