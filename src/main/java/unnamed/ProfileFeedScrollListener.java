/*
 * Triggers paging for the profile feed: when the list scrolls toward its end (dy > 0) and the
 * activity allows loading more, it asks the activity's presenter for the next page once the last
 * visible row is within two rows of the end.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.profile.ProfileFeedActivity;

public class ProfileFeedScrollListener extends RecyclerView.OnScrollListener {
    final ProfileFeedActivity activity;
    final LinearLayoutManager layoutManager;
    int visibleCount;
    int totalCount;
    int firstVisiblePosition;


    public ProfileFeedScrollListener(ProfileFeedActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //向上滑动时
        if (dy > 0 && ProfileFeedActivity.canLoadMore(activity)) {
            visibleCount = layoutManager.getChildCount();
            totalCount = layoutManager.getItemCount();
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            // 提前两个加载
            if (visibleCount + firstVisiblePosition >= totalCount - 2) {
                ProfileFeedActivity.getPresenter(activity).loadNextPage();
            }
        }
    }
}
