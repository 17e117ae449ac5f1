/*
 * Saved view state that extends AbsState with one nested Parcelable. The parcel constructor reads
 * it back after the base fields, in the order writeToParcel wrote it, and uses StateOwner's class
 * loader when none is given.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState extends AbsState {
    public static final Creator<ParcelableState> CREATOR = new StateCreator(5);
    public Parcelable nestedState;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.nestedState, 0);
    }

    public ParcelableState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            classLoader = StateOwner.class.getClassLoader();
        }
        this.nestedState = parcel.readParcelable(classLoader);
    }

    public ParcelableState(Parcelable parcelable) {
        super(parcelable);
    }
}
