package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder with no view lookups of its own; binding code works on itemView directly.
 */
public class VideoRecommendTitleViewHolder extends RecyclerView.ViewHolder {
    public VideoRecommendTitleViewHolder(View itemView) {
        super(itemView);
    }
}
