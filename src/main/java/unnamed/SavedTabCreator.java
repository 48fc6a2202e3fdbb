package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;

/**
 * Rebuilds the strip's saved state from a parcel; the second constructor argument is always passed
 * as null.
 */
public final class SavedTabCreator
  implements Parcelable.Creator
{
  public Object createFromParcel(Parcel paramParcel)
  {
    return createTab(paramParcel);
  }

  public Object[] newArray(int paramInt)
  {
    return newTabArray(paramInt);
  }

  public PagerSlidingTabStrip.SavedState[] newTabArray(int paramInt)
  {
    return new PagerSlidingTabStrip.SavedState[paramInt];
  }
  
  public PagerSlidingTabStrip.SavedState createTab(Parcel paramParcel)
  {
    return new PagerSlidingTabStrip.SavedState(paramParcel, null);
  }
}
