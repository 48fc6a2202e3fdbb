/*
 * Row that holds the load-more control for replies. The constructor looks up its progress bar and
 * text button and creates a presenter from the item view. setMoreEnabled switches the row between
 * a clickable load-more state and an inert all-loaded state.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;

public class MoreCommentViewHolder extends PlaceholderViewHolder {

    CommentDetailActionHelper presenter;
    public ProgressBar progressBar;
    public TextView moreButton;

    public MoreCommentViewHolder(View itemView) {
        super(itemView);
        presenter = CommentDetailActionHelper.create(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        moreButton = (TextView) itemView.findViewById(R.id.btnMore);
    }

    public void setMoreEnabled(boolean enabled) {
        // The button is shown in both states. The progress bar is hidden only when enabled, so in
        // the disabled branch it keeps whatever visibility it had before.
        moreButton.setVisibility(View.VISIBLE);
        if (enabled) {
            itemView.setOnClickListener(new MoreCommentClickListener(this));
            moreButton.setText(itemView.getResources().getString(R.string.comment_more));
            progressBar.setVisibility(View.GONE);
        } else {
            // Clearing the listener makes the whole row ignore taps once everything is loaded.
            itemView.setOnClickListener(null);
            moreButton.setText(itemView.getResources().getString(R.string.all_comment_loaded));
        }
    }

    public CommentDetailActionHelper getPresenter() {
        return presenter;
    }
}
