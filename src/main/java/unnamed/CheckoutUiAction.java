/*
 * A Runnable that sets or clears the window's FLAG_NOT_TOUCHABLE on the activity; while the flag
 * is set, the window ignores all touch input.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * On the activity's UI: kind 0 allows touches again once the checkout has an answer, any other
 * kind blocks them.
 */
public final class CheckoutUiAction implements Runnable {

    private final Activity activity;
    private final int kind;

    public CheckoutUiAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // 0 is the only value that re-enables touches; 1, negatives and any other value all block
        // them.
        if (kind == 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
