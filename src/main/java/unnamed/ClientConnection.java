package unnamed;

import com.google.android.gms.common.internal.a;

import java.util.HashMap;
import java.util.Map;

/**
 * A connected client and the listeners registered through it.
 */
public final class ClientConnection {
    public final Map<ListenerId, RegisteredListener> listeners = new HashMap<>();
    public final a client;

    public ClientConnection(a client) {
        this.client = client;
    }
}
