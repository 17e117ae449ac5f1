/*
 * Binds a recorder to one analytics store, fixed at construction.
 */
package unnamed;

/**
 * Records named markers into its store.
 */
public final class MarkerRecorder {

    public final AnalyticsStore markerStore;

    public MarkerRecorder(AnalyticsStore markerStore) {
        this.markerStore = markerStore;
    }
}
