/*
 * Base for saved view state that keeps the superclass's state: built either from a parcel with a
 * class loader, or by wrapping a live state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/** Saved state that wraps the super class's state. */
public abstract class AbsState extends AbsSavedState {
    public AbsState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }

    public AbsState(Parcelable superState) {
        super(superState);
    }
}
