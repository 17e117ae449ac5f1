/*
 * Pairs a Play services client with the listeners registered through it, keyed by ListenerId.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * A connected client and the listeners registered through it.
 */
public final class ClientConnection {
    /**
     * ListenerId does not override equals, so keys match by identity; the HashMap is not
     * synchronized.
     */
    public final Map<ListenerId, RegisteredListener> listeners = new HashMap<>();
    public final Api.AnyClient client;

    public ClientConnection(Api.AnyClient client) {
        this.client = client;
    }
}
