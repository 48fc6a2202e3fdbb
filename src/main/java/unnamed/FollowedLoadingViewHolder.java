package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder with no bound data; the item view is shown exactly as given.
 */
public class FollowedLoadingViewHolder extends RecyclerView.ViewHolder {
    public FollowedLoadingViewHolder(View itemView) {
        super(itemView);
    }
}
