/*
 * Drives a footer row of a comment list. The row shows either a spinner with a loading message or
 * a finished message, and asks the adapter to fetch comments when loading is shown.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.ad.R;

public class CommentLoadingViewHolder extends RecyclerView.ViewHolder {

    private ProgressBar progressBar;
    private TextView messageView;

    public CommentLoadingViewHolder(View itemView) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        messageView = (TextView) itemView.findViewById(com.wellatro.news.R.id.messageTxt);
    }

    /**
     * When show is true, the texts are set first and then the adapter's fetchCommentsFromStart is
     * called. When show is false, only the row changes and no fetch starts.
     */
    public void showLoading(CommentAdapter model, boolean show){
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            messageView.setText(itemView.getResources().getString(com.wellatro.news.R.string.comment_loading));
        } else{
            progressBar.setVisibility(View.GONE);
            messageView.setText(itemView.getResources().getString(com.wellatro.news.R.string.all_comment_loaded));
        }
        if(show){
            model.fetchCommentsFromStart();
        }
    }
}
