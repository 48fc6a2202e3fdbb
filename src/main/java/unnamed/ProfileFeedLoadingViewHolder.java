package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.ad.R;

/**
 * Footer row. true shows the spinner and the loading text; false hides the spinner and shows the
 * end-of-list text.
 */
public class ProfileFeedLoadingViewHolder extends FeedItemViewHolder<CommentActionHelper, Boolean> {

    private ProgressBar progressBar;
    private TextView messageText;

    public ProfileFeedLoadingViewHolder(CommentActionHelper handler, ViewGroup parent) {
        super(handler, com.wellatro.news.R.layout.profile_feed_item_loading, parent);
        progressBar = (ProgressBar) findView(R.id.progressBar);
        messageText = (TextView) findView(com.wellatro.news.R.id.messageTxt);
    }

    @Override
    public void bindData(Boolean isLoading) {
        super.bindData(isLoading);
        // Unboxing here throws on a null Boolean, so callers must pass true or false.
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            messageText.setText(itemView.getResources().getString(com.wellatro.news.R.string.loading));
        } else {
            progressBar.setVisibility(View.GONE);
            messageText.setText(itemView.getResources().getString(com.wellatro.news.R.string.list_load_finished));
        }
    }
}
