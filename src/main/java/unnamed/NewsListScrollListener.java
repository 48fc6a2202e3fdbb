/*
 * Watches a NewsListView's scrolling to keep its footer text, load-more paging, special-feed
 * footer and scroll-down notification current, and records the furthest position reached. onScroll
 * does this per-callback work in that order. onScrollStateChanged handles the start of a drag and
 * the return to idle. All state lives on the list and is read and written through NewsListView's
 * static accessors.
 */
package unnamed;

import android.content.Context;
import android.widget.AbsListView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import java.util.List;

public class NewsListScrollListener implements AbsListView.OnScrollListener {
    final NewsListView listView;

    public NewsListScrollListener(NewsListView newsListView) {
        this.listView = newsListView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This runs on every scroll callback, before any other check, even when the data source
        // has no items.
        NewsListView.countDisplayedItems(listView, firstVisibleItem, visibleItemCount);
        if (NewsListView.getFooterView(listView) != null) {
            // List type 5 always shows the editor-topic text whatever the load state; other types
            // show finished or loading depending on isLoadFinished.
            if (NewsListView.getDataSource(listView).getListType() == 5) {
                NewsListView.getFooterView(listView).setText(R.string.list_load_editor_topic);
            } else if (NewsListView.getDataSource(listView).isLoadFinished()) {
                NewsListView.getFooterView(listView).setText(R.string.list_load_finished);
            } else {
                NewsListView.getFooterView(listView).setText(R.string.list_loading);
            }
        }

        if (NewsListView.getDataSource(listView) != null) {
            List items = NewsListView.getDataSource(listView).getItems();
            if (items != null && !items.isEmpty()) {
                // Paging, special-feed footer and scroll-down notification below all run only for
                // non-empty data sources that are not EditorTopicChannel.
                if (!(NewsListView.getDataSource(listView) instanceof EditorTopicChannel)) {
                    // This is true once one of the last two rows is visible: first 10 and visible
                    // 8 cover indices 10 to 17, and with 19 rows 18 > 17 passes.
                    if (firstVisibleItem + visibleItemCount > totalItemCount - 2) {
                        if (!NewsListView.getDataSource(listView).isLoadFinished()) {
                            // This passes when the user is past the third row, or when the list
                            // shows at least two rows more than the data source holds; for
                            // example, 10 items in 12 rows passes even at position 0.
                            if ((firstVisibleItem > 2) || (NewsListView.getDataSource(listView).getItems().size() <= totalItemCount - 2)) {
                                // The before-refresh listener is told before loadMore is called.
                                NewsListView.getBeforeRefreshListener(listView).onBeforeRefresh();
                                // When 30 or more rows are visible at once, no page is requested.
                                if (visibleItemCount < 30) {
                                    NewsListView.getDataSource(listView).loadMore();
                                    Channel channel = listView.getNewsListChannel();
                                    // Both the report and the analytics event need a channel and a
                                    // HipuBaseAppCompatActivity context; loadMore above runs
                                    // either way.
                                    if (channel != null && listView.getContext() instanceof HipuBaseAppCompatActivity) {
                                        CommonBusinessModule businessModule = CommonBusinessModule.getInstance();
                                        new ActionReporter.ActionBuilder(ActionMethod.QUERY_CHANNEL).setPage(Page.NavibarHomeActivity).setActionId("refresh_pullup")
                                                .setChannelFromId(channel.fromId).setChannelId(channel.channelId).setChannelName(channel.name).setGroupId(businessModule.groupId).send();
                                        AnalyticsHelper.trackEvent(listView.getContext(), "refreshNewsList");
                                    }
                                }
                            }
                        }
                    }
                    if (NewsListView.isSpecialFeed(listView)) {
                        // The value is true only when the user is past the second row and the list
                        // is bookable.
                        boolean hiddenFooter = (firstVisibleItem > 1 && NewsListView.isBookable(listView)) ? true : false;
                        // The stored flag avoids repeated footer calls, but it is updated only for
                        // a ContentListActivity context, so other contexts repeat this comparison
                        // on every scroll.
                        if (NewsListView.isScrollDownNotified(listView) != hiddenFooter) {
                            Context context = listView.getContext();
                            if (context instanceof ContentListActivity) {
                                ContentListActivity activity = (ContentListActivity) context;
                                activity.setFooterVisible(hiddenFooter);
                                NewsListView.setScrollDownNotified(listView, hiddenFooter);
                            }
                        }
                    }
                    // This fires on every scroll callback while all four conditions hold: a
                    // notifier is set, no refresh is pending on the application, the user is past
                    // the fourth row, and the group from-id equals "g181". Calling equals on the
                    // literal makes a null group id simply fail.
                    if (NewsListView.getScrollDownNotifier(listView) != null && !HipuApplication.getInstance().mNeedShowRefresh && firstVisibleItem > 3 && "g181".equals(CommonBusinessModule.getInstance().groupFromId)) {
                        NewsListView.getScrollDownNotifier(listView).scrollDownNotify();
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A drag that starts while a popup is open only dismisses it, so the keyboard and focus are
        // left as they are.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            if (PopupManager.hasPopup()) {
                PopupManager.dismissCurrentPopup();
                return;
            }
            NewsListView.hideKeyboard(listView);
            NewsListView.focusList(listView);
        }
        // The furthest position only grows: 12 followed by 9 keeps 12.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int lastVisiblePosition = view.getLastVisiblePosition();

            if (lastVisiblePosition > NewsListView.getLastReachedPosition(listView)) {
                NewsListView.setLastReachedPosition(listView, lastVisiblePosition);
            }
        }
    }
}
