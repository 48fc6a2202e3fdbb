/*
 * A feed row with no bound content that only inflates the profile_feed_item_no_feeds layout.
 */
package unnamed;

import android.view.ViewGroup;

import com.wellatro.news.R;

public class NoFeedsViewHolder extends FeedItemViewHolder {

    public NoFeedsViewHolder(CommentActionHelper handler, ViewGroup parent) {
        super(handler, R.layout.profile_feed_item_no_feeds, parent);
    }
}
