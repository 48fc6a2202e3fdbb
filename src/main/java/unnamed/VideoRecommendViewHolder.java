/*
 * Recycler row for a recommended video. The constructor looks up the thumbnail, title, time, like
 * and comment views once, and bind fills them from a VideoItem.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.video.R;

public class VideoRecommendViewHolder extends RecyclerView.ViewHolder {

    private YdNetworkImageView thumbView;
    private TextView titleView;
    private TextView timeView;
    private TextView approveView;
    private TextView commentView;

    public VideoRecommendViewHolder(View itemView) {
        super(itemView);
        thumbView = (YdNetworkImageView) itemView.findViewById(R.id.ivThumb);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        approveView = (TextView) itemView.findViewById(R.id.tvApprove);
        commentView = (TextView) itemView.findViewById(R.id.tvComment);
    }

    public void bind(Context context, VideoItem videoItem){
        // A null context or item returns early and leaves the row as it was last bound, since
        // recycled rows are not cleared first.
        if(context == null || videoItem == null) return;
        titleView.setText(videoItem.getTitle());
        // Counts go through formatted string resources, so wording and number placement come from
        // the resources.
        approveView.setText(context.getString(R.string.video_recommend_approve, videoItem.getLikeCount()));
        commentView.setText(context.getString(R.string.video_recommend_comment, videoItem.getCommentCount()));
        String timeString = DateUtil.formatTime(videoItem.getPublishTime());
        // The time view is hidden when DateUtil gives an empty string and shown otherwise; both
        // branches set visibility because a recycled row may carry the other state.
        if(TextUtils.isEmpty(timeString)){
            timeView.setVisibility(View.GONE);
        }else{
            timeView.setText(timeString);
            timeView.setVisibility(View.VISIBLE);
        }

        thumbView.setImageUrl(videoItem.getImageUrl(), 3, false);

    }

    /**
     * Only the bottom padding changes; the other three are read back from the view and kept.
     */
    public void setBottomPadding(int padding){
        itemView.setPadding(itemView.getPaddingLeft(),itemView.getPaddingTop(),itemView.getPaddingRight(), padding);
    }
}
