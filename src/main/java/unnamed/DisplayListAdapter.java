package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters that show display items: holds the rows the RecyclerView reads, a copy
 * of the list handed in, so the subclass may keep changing its own list until the next update.
 */
public abstract class DisplayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<CommentViewItem> items = new ArrayList<>();

    public CommentViewItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void replaceItems(List<? extends CommentViewItem> newItems) {
        ArrayList<CommentViewItem> copy = new ArrayList<CommentViewItem>(newItems);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    public void updateItems(List<? extends CommentViewItem> newItems) {
        replaceItems(newItems);
    }
}
