/*
 * Pairs the picker delegate with a path kind; both stay fixed after construction.
 */
package unnamed;

/** Where a scanned path goes: kind 0 is an image, others are handed on as they are. */
public final class PathCallback {
    public final PickerDelegate delegate;
    public final int kind;

    public PathCallback(PickerDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
