package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder with no view lookups of its own; binding code works on itemView directly.
 */
public class SimpleViewHolder2 extends RecyclerView.ViewHolder {
    public SimpleViewHolder2(View itemView) {
        super(itemView);
    }
}
