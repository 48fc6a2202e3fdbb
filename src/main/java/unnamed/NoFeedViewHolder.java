/*
 * Row holder that only inflates the message center's no-feed layout; it takes no callback and
 * binds no data.
 */
package unnamed;

import android.view.ViewGroup;

import com.wellatro.news.R;

public class NoFeedViewHolder extends FeedItemViewHolder<Void, Void> {

    public NoFeedViewHolder(Void nullData, ViewGroup parent) {
        super(nullData, R.layout.message_center_no_feed, parent);
    }
}
