/*
 * When run, smoothly hides the list's inner header, but only if the list is still at the top with
 * first visible position 0. At any other position it does nothing.
 */
package unnamed;

import com.wellatro.news.ui.newslist.NewsListView;

class HeaderHideRunnable implements Runnable {
    final NewsListAdapter owner;
    final NewsListView listView;

    HeaderHideRunnable(NewsListAdapter newsListAdapter, NewsListView newsListView) {
        this.owner = newsListAdapter;
        this.listView = newsListView;
    }

    @Override
    public void run() {
        if (listView.getRefreshableView().getFirstVisiblePosition() == 0) {
            listView.hideInnerHeaderLayoutSmooth();
        }
    }
}
