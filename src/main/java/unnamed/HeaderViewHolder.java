/*
 * Wraps one item view for NewsGridAdapter and keeps a reference to the adapter passed in.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    final NewsGridAdapter adapter;

    HeaderViewHolder(NewsGridAdapter instance, View view) {
        super(view);
        adapter = instance;
    }
}
