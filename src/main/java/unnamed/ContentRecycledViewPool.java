/*
 * RecyclerView view pool tied to a content container; getRecycledView only delegates, so lookups
 * match the base pool exactly.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.content.ContentContainer;

public class ContentRecycledViewPool extends RecyclerView.RecycledViewPool {
    final ContentContainer container;

    public ContentRecycledViewPool(ContentContainer container) {
        this.container = container;
    }

    public RecyclerView.ViewHolder getRecycledView(int viewType) {
        return super.getRecycledView(viewType);
    }
}
