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
    lastScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
  }
  
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    // Fires only on a change to idle from touch scroll or fling, so repeated idle
    // reports are ignored.
    if ((paramInt == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && ((lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) || (lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING))) {
      SearchChannelForGroupActivity.onListScrollStopped(activity);
    }
    lastScrollState = paramInt;
  }
}
