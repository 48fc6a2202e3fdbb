/*
 * Stores the ad delivered by the comment adapter on the activity, replacing any ad stored earlier;
 * nothing is shown here.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

public class ShardAdCallback implements CommentAdapter.OnAdItemListener {
    final NewsActivity activity;

    public ShardAdCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdItem shardAd) {
        this.activity.mShardAd = shardAd;
    }
}
