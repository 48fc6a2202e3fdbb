/*
 * Looks up the comment row's views once, when the holder is built, so the adapter can fill them on
 * each bind without searching again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;

/**
 * 专辑详情页面 评论列表
 */

public class AlbumCommentViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView timeText;
    public TextView contentText;
    public YdRoundedImageView avatarImage;
    public View actionPad;

    public AlbumCommentViewHolder(View itemView) {
        super(itemView);
        actionPad = itemView.findViewById(R.id.actionButtonPad);

        avatarImage = (YdRoundedImageView) itemView.findViewById(R.id.imgIcon);
        nameText = (TextView) itemView.findViewById(R.id.name);
        // This id comes from a different R class than the other lookups; the row layout must
        // contain a view with it, or timeText is null.
        timeText = (TextView) itemView.findViewById(com.wellatro.ad.R.id.time);
        contentText = (TextView) itemView.findViewById(R.id.comment);
    }
}
