/*
 * Keeps a context and its ConnectivityManager, which is looked up once at construction.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityMonitor {

    public final Context context;
    public final ConnectivityManager connectivityManager;

    public ConnectivityMonitor(Context context) {
        this.context = context;
        // The Class-based getSystemService needs API 23 and can return null.
        this.connectivityManager = context.getSystemService(ConnectivityManager.class);
    }
}
