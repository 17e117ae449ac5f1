/*
 * A network callback that passes true to the listener when a network becomes available and false
 * when one is lost.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.function.Consumer;

/**
 * Tells the listener whether a network is available.
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {

    private final Consumer<Boolean> listener;

    public ConnectivityCallback(Consumer<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public void onAvailable(Network network) {
        listener.accept(true);
    }

    @Override
    public void onLost(Network network) {
        // False is sent for each lost network even if another is still up, so the listener tracks
        // the latest event, not overall connectivity.
        listener.accept(false);
    }
}
