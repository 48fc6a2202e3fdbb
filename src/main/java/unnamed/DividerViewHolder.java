package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a divider row; it binds nothing.
 */
public class DividerViewHolder extends RecyclerView.ViewHolder {
    public DividerViewHolder(View itemView) {
        super(itemView);
    }
}
