/*
 * Holds the placeholder row shown when there are no comments: it sets a fixed empty-state image
 * and makes the empty-state text open comment writing in the owning activity through
 * WriteCommentClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

public class EmptyCommentViewHolder extends HighlightableHolder {

    public ImageView emptyImage;
    public TextView  emptyText;
    public HipuBasedCommentActivity activity;

    public EmptyCommentViewHolder(View itemView, HipuBasedCommentActivity context, boolean vote) {
        super(itemView);
        this.activity = context;
        emptyText = (TextView) itemView.findViewById(R.id.txtEmpty);
        // The listener reads activity from this holder only at click time, so activity must
        // already be assigned, as it is above.
        emptyText.setOnClickListener(new WriteCommentClickListener(this));
        emptyImage = (ImageView) itemView.findViewById(R.id.imgView);
        emptyImage.setImageResource(R.drawable.empty_comment);
    }

}
