/*
 * Keeps a row's root view and returns child views by id, cast unchecked to whatever view type the
 * caller assigns the result to.
 */
package unnamed;

import android.view.View;

// viewHolder for arrayAdapter
public abstract class SimpleViewHolder {

    protected View itemView;

    public SimpleViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }

}
