/*
 * Plain RecyclerView holder for an item view that also keeps a reference to its owning comment
 * adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class DetailViewHolder extends RecyclerView.ViewHolder {

    final CommentAdapter owner;

    DetailViewHolder(final CommentAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
