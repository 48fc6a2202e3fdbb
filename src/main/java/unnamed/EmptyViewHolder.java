/*
 * Row holder that shows one text message and takes no action handler; the adapter uses it for the
 * placeholder entry it adds when the list has no users.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

public class EmptyViewHolder extends FeedItemViewHolder<Void, String> {
    private TextView messageView;

    public EmptyViewHolder(ViewGroup parent) {
        super(null, R.layout.profile_feed_item_no_feeds, parent);
        messageView = (TextView) findView(R.id.message);

    }

    @Override
    public void bindData(String data) {
        super.bindData(data);
        messageView.setText(data);
    }

}
