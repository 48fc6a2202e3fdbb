/*
 * Creator callbacks that rebuild NavigationView saved state from a Parcel, passing the class
 * loader through, and allocate typed arrays of that state. The Object-typed overrides delegate to
 * the typed methods.
 */
package unnamed;

import android.os.Parcel;
import android.support.design.widget.NavigationView;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

public final class NavigationViewStateCreator implements ParcelableCompatCreatorCallbacks
{
	@Override
	public Object createFromParcel(Parcel parcel, ClassLoader classLoader)
	{
		return createSavedState(parcel, classLoader);
	}
	
	@Override
	public Object[] newArray(int size)
	{
		return newSavedStateArray(size);
	}

    public NavigationView.SavedState createSavedState(Parcel parcel, ClassLoader classLoader)
	{
        return new NavigationView.SavedState(parcel, classLoader);
    }

    public NavigationView.SavedState[] newSavedStateArray(int n)
	{
        return new NavigationView.SavedState[n];
    }
}
