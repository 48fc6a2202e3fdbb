package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters that show display items: holds the rows the RecyclerView reads, a copy
 * of the list handed in, so the subclass may keep changing its own list until the next update.
 * A change that comes while the list lays itself out (a row being bound asks for the next page)
 * is shown right after that pass, as RecyclerView takes no change during it.
 */
public abstract class DisplayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<CommentViewItem> items = new ArrayList<>();
    private RecyclerView listView;

    public CommentViewItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void replaceItems(List<? extends CommentViewItem> newItems) {
        final ArrayList<CommentViewItem> copy = new ArrayList<CommentViewItem>(newItems);
        if (listView != null && listView.isComputingLayout()) {
            listView.post(() -> show(copy));
        } else {
            show(copy);
        }
    }

    private void show(List<CommentViewItem> rows) {
        items.clear();
        items.addAll(rows);
        notifyDataSetChanged();
    }

    public void updateItems(List<? extends CommentViewItem> newItems) {
        replaceItems(newItems);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        listView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        listView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
