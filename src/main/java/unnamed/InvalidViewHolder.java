/*
 * A feed row with no bound content that only inflates the profile_feed_item_invalid layout.
 */
package unnamed;

import android.view.ViewGroup;

import com.wellatro.news.R;

public class InvalidViewHolder extends FeedItemViewHolder {

    public InvalidViewHolder(CommentActionHelper handler, ViewGroup parent) {
        super(handler, R.layout.profile_feed_item_invalid, parent);
    }
}
