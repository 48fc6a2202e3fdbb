/*
 * Captures fetch result values when built and passes them unchanged to the list's onFetchComplete
 * when run, so the call can be queued and run later.
 */
package unnamed;

import com.wellatro.news.ui.newslist.NewsListView;

/** 获取完后的执行内容 */
public class FetchCompleteRunnable implements Runnable {

  final NewsListView listView;
  final int page;
  final boolean hasMore;
  final int startIndex;
  final int pageSize;
  final int resultCount;

  public FetchCompleteRunnable(NewsListView listView,
                               int page, boolean hasMore, int startIndex, int pageSize, int resultCount) {
    this.listView = listView;
    this.page = page;
    this.hasMore = hasMore;
    this.startIndex = startIndex;
    this.pageSize = pageSize;
    this.resultCount = resultCount;
  }

  @Override
  public void run() {
    this.listView.onFetchComplete(page, hasMore, startIndex, pageSize, resultCount);
  }
}
