package unnamed;

import android.widget.AbsListView;

import com.wellatro.news.ui.navibar.SearchChannelForGroupActivity;

public class SearchChannelScrollListener
  implements AbsListView.OnScrollListener
{
  final SearchChannelForGroupActivity activity;
  private int lastScrollState;
  
  public SearchChannelScrollListener(SearchChannelForGroupActivity paramSearchChannelForGroupActivity)
  {
    activity = paramSearchChannelForGroupActivity;
    lastScrollState = 0;
  }
  
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    // Fires only on a change to idle (0) from touch scroll (1) or fling (2), so repeated idle
    // reports are ignored.
    if ((paramInt == 0) && ((lastScrollState == 1) || (lastScrollState == 2))) {
      SearchChannelForGroupActivity.onListScrollStopped(activity);
    }
    lastScrollState = paramInt;
  }
}
