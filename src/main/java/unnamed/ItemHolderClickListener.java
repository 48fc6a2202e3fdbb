package unnamed;

import android.view.View;

/**
 * Passes a tap on an ItemHolder's row to its OnItemClickListener.
 */
class ItemHolderClickListener implements View.OnClickListener {
    final ItemHolder.OnItemClickListener listener;

    ItemHolderClickListener(ItemHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick();
    }
}
