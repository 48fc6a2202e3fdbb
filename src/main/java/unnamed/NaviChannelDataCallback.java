/*
 * Handles the finished channel news request for the channel activity. It hides the loading view,
 * then either shows the content and builds UI from the returned items, or shows the empty view
 * when the result failed or the channel info is invalid. Each navigation block sets a new pager
 * adapter on the view pager, and each movie card is shown. Other item types, other task kinds and
 * cancellation are ignored.
 */
package unnamed;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.wellatro.news.ui.movie.detail.NaviChannelActivity;

import java.util.List;

public class NaviChannelDataCallback implements TaskListener {
    final NaviChannelActivity activity;

    public NaviChannelDataCallback(NaviChannelActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task task) {
        if (task instanceof ChannelNewsRequest) {
            final ChannelNewsRequest request = (ChannelNewsRequest) task;
            // Loading is hidden before the success check, so it disappears on both outcomes.
            NaviChannelActivity.getLoadingView(activity).setVisibility(View.GONE);
            if (request.getResult().isSuccess() && request.getChannelInfo().isValid()) {
                List<NewsItem2> newsItemList = request.getNewsList();
                NaviChannelActivity.getContentView(activity).setVisibility(View.VISIBLE);
                // A successful request with a null list still shows the content view, just with
                // nothing added.
                if (newsItemList != null) {
                    for (NewsItem2 newsItem : newsItemList) {
                        if (newsItem instanceof NavigationBlock) {
                            NavigationBlock navigationBlock = (NavigationBlock) newsItem;
                            // If the list holds several navigation blocks, each replaces the
                            // previous adapter, so the last one stays.
                            NaviChannelActivity.setChannelPagerAdapter(activity, new ChannelPagerAdapter(activity.getSupportFragmentManager(),
                                    activity.mAppBarLayout, navigationBlock));
                            NaviChannelActivity.getViewPager(activity).setAdapter(NaviChannelActivity.getChannelPagerAdapter(activity));
                            // Many tabs do not fit, so let them scroll
                            if (NaviChannelActivity.getTabLayout(activity).getTabCount() > 3) {
                                NaviChannelActivity.getTabLayout(activity).setTabMode(TabLayout.MODE_SCROLLABLE);
                            }
                        } else if (newsItem instanceof MovieCard) {
                            NaviChannelActivity.showMovieCard(activity, (MovieCard) newsItem);
                        }
                    }
                }
            } else {
                // INVISIBLE keeps the content view's layout space, unlike GONE.
                NaviChannelActivity.getContentView(activity).setVisibility(View.INVISIBLE);
                NaviChannelActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
