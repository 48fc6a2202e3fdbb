/*
 * Base list view holder that stores the host passed to setListHost in a protected field for
 * subclasses, which may override setListHost to pass it on.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class BaseVideoViewHolder<T> extends RecyclerView.ViewHolder {

    protected NewsListHost listHost;

    public BaseVideoViewHolder(View itemView) {
        super(itemView);
    }

    public void setListHost(NewsListHost listHost) {
        this.listHost = listHost;
    }

}
