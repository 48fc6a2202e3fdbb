package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for the type 1 loading footer row made in NewsListAdapter2.onCreateViewHolder.
 */
class LoadingViewHolder3 extends RecyclerView.ViewHolder {
    final NewsListAdapter2 adapter;

    LoadingViewHolder3(NewsListAdapter2 instance, View view) {
        super(view);
        adapter = instance;
    }
}
