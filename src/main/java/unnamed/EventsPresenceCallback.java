/*
 * A callback told whether any events exist.
 */
package unnamed;

public interface EventsPresenceCallback {

    void onResult(boolean hasEvents);
}
