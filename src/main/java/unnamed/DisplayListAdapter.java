package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the list adapters that show display items. Minimal form written for the content-web
 * part (ContentContainer); the comments part owns this class.
 */
public abstract class DisplayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
