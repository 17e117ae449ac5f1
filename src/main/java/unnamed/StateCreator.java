/*
 * Recreates saved states from a parcel; only kind 5 is accepted, so a creator for any other kind
 * fails when it is built.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable.Creator of the saved states, by kind (5: ParcelableState). */
@SuppressWarnings("rawtypes")
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public StateCreator(int kind) {
        if (kind != 5) {
            throw new IllegalArgumentException("No saved state of kind " + kind);
        }
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new ParcelableState(parcel, classLoader);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Without a class loader, null is passed on to the two-argument form.
        return createFromParcel(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        // Array slots start out null.
        return new ParcelableState[size];
    }
}
