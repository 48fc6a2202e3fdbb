package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base holder that inflates its layout against the parent without attaching it. H is the action
 * handler and T the bound data.
 */
public abstract class FeedItemViewHolder<H, T> extends ListItemViewHolder {

    protected H handler;
    protected T data;
    protected View rootView;

    public FeedItemViewHolder(H handler, int layoutResId, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        this.handler = handler;
        this.rootView = itemView;
    }

    /**
     * bind data to this view holder
     *
     * @param data the data to be bind
     */
    public void bindData(T data) {
        // Subclasses call this first, so data is set before their own binding and click handlers
        // read it.
        this.data = data;
    }

    public void onAttached() {
        /* for override */
    }

    public void onDetached() {
        /* for override */
    }
}
