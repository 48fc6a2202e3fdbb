package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder with no bound fields; its view is shown as inflated.
 */
class PlaceholderViewHolder2 extends RecyclerView.ViewHolder {
    PlaceholderViewHolder2(View itemView) {
        super(itemView);
    }
}
