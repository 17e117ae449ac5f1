/*
 * Keeps at most one pending pick, guarded by pendingStateLock.
 */
package unnamed;

/** Runs one image or video pick at a time and hands its path to the waiting result. */
public final class PickerDelegate {
    public final Object pendingStateLock = new Object();
    public final ImageResizer resizer = new ImageResizer();
    public PendingState pendingState;

    /** Ends the pending pick with the path; without a pending pick the path is dropped. */
    public void finishWithPath(String path) {
        PendingState state;
        // Reading and clearing under the lock means only one caller gets the state, so each pick
        // receives at most one path.
        synchronized (pendingStateLock) {
            state = pendingState;
            pendingState = null;
        }
        if (state != null) {
            state.result.accept(path);
        }
    }
}
