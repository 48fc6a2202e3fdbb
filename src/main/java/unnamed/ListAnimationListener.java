/*
 * On animation end, tracks ad views in the refreshable view and then applies the channel filter;
 * start and repeat are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.wellatro.news.ui.newslist.NewsListView;

public class ListAnimationListener implements Animation.AnimationListener{
  final NewsListView listView;
  final String channelId;

  public ListAnimationListener(NewsListView listView, String channelId) {
    this.listView = listView;
    this.channelId = channelId;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    AdViewTracker.track((View)listView.getRefreshableView());
    NewsListView.applyFilter(listView, channelId);
  }
}
