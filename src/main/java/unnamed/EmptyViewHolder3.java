package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder with no bound data; the item view is shown exactly as given.
 */
public class EmptyViewHolder3 extends RecyclerView.ViewHolder {
    public EmptyViewHolder3(View itemView) {
        super(itemView);
    }
}
