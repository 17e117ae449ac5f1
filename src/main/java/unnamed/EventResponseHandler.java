/*
 * Applies a fixed transform to raw responses and holds the list of callbacks that receive the
 * results.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.UnaryOperator;

/**
 * Turns a raw response into the object its callbacks receive.
 */
public final class EventResponseHandler {

    /**
     * Copy-on-write, so callbacks can be added or removed while another thread iterates the list.
     */
    public final List<EventCallback> cfEventCallbacks = new CopyOnWriteArrayList<>();
    private final UnaryOperator<Object> transform;

    public EventResponseHandler(UnaryOperator<Object> transform) {
        this.transform = transform;
    }

    public Object transformResponse(Object response) {
        return transform.apply(response);
    }
}
