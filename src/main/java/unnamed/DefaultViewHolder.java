package unnamed;

import android.view.ViewGroup;

import com.wellatro.news.R;

/**
 * Row shown in place of messages: the empty list's note, and any row type the list has no
 * holder for.
 */
public class DefaultViewHolder extends FeedItemViewHolder<Object, Object> {

    public DefaultViewHolder(Object handler, ViewGroup parent) {
        super(handler, R.layout.message_empty_item, parent);
    }
}
