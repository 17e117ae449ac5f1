/*
 * Runs once on whatever executor receives it, passing the extras and a verified flag to the static
 * callback.
 */
package unnamed;

/**
 * Hands a payment's extras to the checkout's result callback: kind 0 as verified, any other kind
 * as failed.
 */
public final class ResultDispatchTask implements Runnable {

    public interface ResultCallback {
        void onResult(boolean verified, String extras);
    }

    /** The checkout's result callback, set by whoever started the checkout. */
    public static volatile ResultCallback callback;

    private final String extras;
    private final int kind;

    public ResultDispatchTask(String extras, int kind) {
        this.extras = extras;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The volatile field is read once, so a callback cleared between the check and the call
        // cannot cause a NullPointerException; with no callback set, the result is dropped.
        final ResultCallback target = callback;
        if (target != null) {
            target.onResult(kind == 0, extras);
        }
    }
}
