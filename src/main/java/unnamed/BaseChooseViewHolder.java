package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder for the choose lists: binds an item with its selection and scroll state, and sets its
 * checked state.
 */
public abstract class BaseChooseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseChooseViewHolder(View itemView) {
        super(itemView);
    }
    public abstract void bindItem(T item, boolean selected, int scrollState);
    public abstract void setChecked(boolean selected);
}
