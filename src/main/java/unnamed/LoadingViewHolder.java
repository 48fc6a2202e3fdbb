/*
 * Footer row under the user list. Bound with true, it shows a spinner and the loading text; bound
 * with false, it hides the spinner and shows the list-finished text.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.ad.R;

public class LoadingViewHolder extends FeedItemViewHolder<Void, Boolean> {
    private ProgressBar progressBar;
    private TextView messageView;

    public LoadingViewHolder(ViewGroup parent) {
        super(null, com.wellatro.news.R.layout.profile_feed_item_loading, parent);
        // The progress bar id comes from the com.wellatro.ad R class, while the layout and message
        // ids come from the news R class.
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        messageView = (TextView) rootView.findViewById(com.wellatro.news.R.id.messageTxt);
    }

    @Override
    public void bindData(Boolean data) {
        super.bindData(data);
        // data is unboxed here, so a null would throw. The adapter's footer always holds a
        // Boolean, set at creation and by updateFooter.
        if (data) {
            progressBar.setVisibility(View.VISIBLE);
            messageView.setText(rootView.getResources().getString(com.wellatro.news.R.string.loading));
        } else {
            progressBar.setVisibility(View.GONE);
            messageView.setText(rootView.getResources().getString(com.wellatro.news.R.string.list_load_finished));
        }
    }
}
