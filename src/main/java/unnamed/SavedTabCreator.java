/*
 * Parcelable creator that rebuilds the tab strip's saved state from a parcel and allocates typed
 * arrays of it. The untyped interface methods delegate to the typed ones.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;

public final class SavedTabCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel source)
  {
    return createTab(source);
  }

  public Object[] newArray(int size)
  {
    return newTabArray(size);
  }

  public PagerSlidingTabStrip.SavedState[] newTabArray(int size)
  {
    return new PagerSlidingTabStrip.SavedState[size];
  }
  
  public PagerSlidingTabStrip.SavedState createTab(Parcel source)
  {
    return new PagerSlidingTabStrip.SavedState(source, null);
  }
}
