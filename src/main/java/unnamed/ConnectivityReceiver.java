/*
 * A broadcast receiver that ignores the intent's contents and runs the listener every time it is
 * delivered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs the listener on each connectivity broadcast.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    private final Runnable listener;

    public ConnectivityReceiver(Runnable listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on the thread the receiver was registered for, which is the main thread by default.
        listener.run();
    }
}
