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
    if (!TextUtils.isEmpty(
        InterestSplashManager.getInstance().getRefreshMessage()) &&
        NewsListView.dataSourceOf(listView) instanceof StreamCard) {
      // 必须是stream页面
      this.listView.refreshFromTop(true);
    } else if (NewsListView.pendingBlockRefreshOf(listView) && NewsListView.dataSourceOf(listView) instanceof StreamCard &&
        !TextUtils.isEmpty(((StreamCard) NewsListView.dataSourceOf(listView)).getStickyUrl())) {
      this.listView.refreshFromTop(true);
      NewsListView.setPendingBlockRefresh(listView, false);
    } else if (NewsListView.refreshParamsPendingOf(listView)) {
      this.listView.refreshFromTop(true);
      NewsListView.setRefreshParamsPending(listView, false);
    }
  }
}
