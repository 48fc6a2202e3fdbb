/*
 * Listener for the list's dialog-shown event that does nothing.
 */
package unnamed;

import com.wellatro.news.ui.newslist.NewsListView;

/** 空实现DialogShowListener */
public final class EmptyListViewEventListener implements NewsListView.DialogShowListener
{
    @Override
    public void onShow()
    {
    }
}
