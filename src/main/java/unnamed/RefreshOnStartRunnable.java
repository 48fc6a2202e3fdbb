/*
 * When run, posts a scroll event for position 0 with argument 4 to the list, then flushes its
 * displayed count.
 */
package unnamed;

import com.wellatro.news.ui.newslist.NewsListView;

public class RefreshOnStartRunnable implements Runnable {

  final NewsListView listView;

  public RefreshOnStartRunnable(NewsListView listView) {
    this.listView = listView;
  }

  @Override
  public void run() {
    NewsListView.postScrollEventAt(this.listView, 0, 4);
    NewsListView.flushDisplayedCount(this.listView);
  }
}
