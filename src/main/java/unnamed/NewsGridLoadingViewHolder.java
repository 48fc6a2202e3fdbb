package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for the type 1 loading footer row made in NewsGridAdapter.onCreateViewHolder.
 */
class NewsGridLoadingViewHolder extends RecyclerView.ViewHolder {
    final NewsGridAdapter adapter;

    NewsGridLoadingViewHolder(NewsGridAdapter instance, View view) {
        super(view);
        adapter = instance;
    }
}
