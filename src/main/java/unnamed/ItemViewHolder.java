/*
 * Base RecyclerView holder that stores the bound data and passes item clicks to an optional
 * listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemViewHolder<Data> extends RecyclerView.ViewHolder {

    private Data data;

    private ViewHolderItemClickListener<Data> listener;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Stores the value before handing it to the subclass's bindData.
     */
    void setData(Data data) {
        this.data = data;
        bindData(data);
    }

    abstract public void bindData(Data data);

    public void setListener(ViewHolderItemClickListener<Data> listener) {
        this.listener = listener;
    }

    /**
     * Passes its argument on, not the stored field; with no listener set, the click is ignored.
     */
    public void onItemClick(Data data) {
        if (listener != null) {
            listener.onItemClick(data, this);
        }
    }
}
