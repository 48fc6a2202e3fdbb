/*
 * Parcelable creator callbacks that rebuild TextInputLayout.SavedState from a parcel with the
 * supplied class loader and allocate typed arrays; the Object-returning methods delegate to the
 * typed ones.
 */
package unnamed;

import android.os.Parcel;
import android.support.design.widget.TextInputLayout;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

public final class SavedStateCreator2 implements ParcelableCompatCreatorCallbacks {
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return this.createState(source, loader);
    }

    public Object[] newArray(int size) {
        return this.newStateArray(size);
    }

    public TextInputLayout.SavedState createState(Parcel source, ClassLoader loader) {
        return new TextInputLayout.SavedState(source, loader);
    }

    /**
     * The array entries start as null.
     */
    public TextInputLayout.SavedState[] newStateArray(int size) {
        return new TextInputLayout.SavedState[size];
    }
}
