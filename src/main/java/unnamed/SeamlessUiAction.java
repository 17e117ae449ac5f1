/*
 * Toggles FLAG_NOT_TOUCHABLE on the activity's window, so none of its views receive touches while
 * the flag is set.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * On the activity's UI: kind 0 blocks touches while a payment starts, any other kind allows them again.
 */
public final class SeamlessUiAction implements Runnable {

    private final Activity activity;
    private final int kind;

    public SeamlessUiAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The flag is set, not counted, so one run with another kind undoes any number of kind-0
        // runs.
        if (kind == 0) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
