/*
 * Tracks a channel list's scroll state and tells the search activity when scrolling comes to rest
 * after a drag or fling. Scroll-position callbacks are ignored.
 */
package unnamed;

import android.widget.AbsListView;

import com.wellatro.news.ui.navibar.SearchChannelForGroupActivity;

public class SearchChannelScrollListener
  implements AbsListView.OnScrollListener
{
  final SearchChannelForGroupActivity activity;
  private int lastScrollState;
  
  public SearchChannelScrollListener(SearchChannelForGroupActivity searchChannelForGroupActivity)
  {
    activity = searchChannelForGroupActivity;
    // Starting at idle means an idle report that arrives right after attaching is not treated as a
    // stop.
    lastScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
  }
  
  public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
  
  public void onScrollStateChanged(AbsListView absListView, int scrollState)
  {
    // Fires only on a change to idle from touch scroll or fling, so repeated idle
    // reports are ignored.
    if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && ((lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) || (lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING))) {
      SearchChannelForGroupActivity.onListScrollStopped(activity);
    }
    // The state is stored after the check, so the next call compares against this state rather
    // than the one before it.
    lastScrollState = scrollState;
  }
}
