/*
 * Recycler view holder that keeps its item view and offers a typed lookup of child views by id.
 */
package unnamed;

import android.view.View;

public abstract class ListItemViewHolder extends PlaceholderViewHolder {

    protected View itemView;

    public ListItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }


    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }

}
