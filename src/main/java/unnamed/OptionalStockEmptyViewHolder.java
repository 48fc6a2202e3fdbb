package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Holder for the empty-list row. findViewById returns null for an id missing from the layout.
 */
public class OptionalStockEmptyViewHolder extends RecyclerView.ViewHolder {
    ImageView emptyImage;
    TextView emptyHint;
    public OptionalStockEmptyViewHolder(View itemView) {
        super(itemView);
        emptyImage = (ImageView)itemView.findViewById(R.id.empty_view);
        emptyHint = (TextView) itemView.findViewById(R.id.empty_hint);
    }
}
