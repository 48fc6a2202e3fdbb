/*
 * Routes a loaded ad from the comment adapter: the activity's ad listener takes it if one is set,
 * otherwise the activity shows the ad itself.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

public class ShardAdDispatcher implements CommentAdapter.OnAdItemListener {
    final NewsActivity activity;

    public ShardAdDispatcher(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdItem shardAd) {
        if (activity.adListener != null) {
            activity.adListener.onAdItem(shardAd);
        } else {
            NewsActivity.showAdItem(activity, shardAd);
        }
    }
}
