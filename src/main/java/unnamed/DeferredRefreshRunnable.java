/*
 * Refreshes the list from the top when the first of three conditions matches, checked in order.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.NewsListView;

/** 延迟加载 */
public class DeferredRefreshRunnable implements Runnable {

  final NewsListView listView;

  public DeferredRefreshRunnable(NewsListView listView) {
    this.listView = listView;
  }

  @Override
  public void run() {
    // The splash refresh message leaves the flags unchanged; the block and popular branches clear
    // their pending flag after refreshing.
    if (!TextUtils.isEmpty(
        InterestSplashManager.getInstance().getRefreshMessage()) &&
        NewsListView.getDataSource(listView) instanceof StreamCard) {
      // 必须是stream页面
      this.listView.refreshFromTop(true);
    } else if (NewsListView.isPendingBlockRefresh(listView) && NewsListView.getDataSource(listView) instanceof StreamCard &&
        !TextUtils.isEmpty(((StreamCard) NewsListView.getDataSource(listView)).getStickyUrl())) {
      this.listView.refreshFromTop(true);
      NewsListView.setPendingBlockRefresh(listView, false);
    } else if (NewsListView.isPendingPopularRefresh(listView)) {
      this.listView.refreshFromTop(true);
      NewsListView.setPendingPopularRefresh(listView, false);
    }
  }
}
