/*
 * Parcelable creator callbacks that rebuild AppBarLayout.Behavior.SavedState from a Parcel with
 * the given ClassLoader and allocate typed arrays of it; the untyped interface methods delegate to
 * the typed ones.
 */
package unnamed;

import android.os.Parcel;
import android.support.design.widget.AppBarLayout;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

public final class BehaviorStateCreator implements ParcelableCompatCreatorCallbacks {
    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return createBehavior(parcel, classLoader);
    }

    @Override
    public Object[] newArray(int i) {
        return newBehaviorArray(i);
    }

    public AppBarLayout.Behavior.SavedState createBehavior(Parcel parcel, ClassLoader classLoader) {
        return new AppBarLayout.Behavior.SavedState(parcel, classLoader);
    }

    /**
     * Every slot starts null for the caller to fill.
     */
    public AppBarLayout.Behavior.SavedState[] newBehaviorArray(int i) {
        return new AppBarLayout.Behavior.SavedState[i];
    }
}
