/*
 * Row that shows a reply count. setReplyCount passes the count to String.format with the
 * comment_reply_summary string resource as the format.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

public class ReplySummaryViewHolder extends PlaceholderViewHolder {
    private TextView summaryText;

    public ReplySummaryViewHolder(View itemView) {
        super(itemView);
        summaryText = (TextView) itemView.findViewById(R.id.reply_summary);
    }

    public void setReplyCount(int count) {
        // The resource is read through the TextView's own context each time the count is set.
        summaryText.setText(String.format(summaryText.getContext().getResources().getString(R.string.comment_reply_summary), count));
    }
}
