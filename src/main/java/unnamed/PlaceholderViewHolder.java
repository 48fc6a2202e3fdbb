/*
 * Base RecyclerView holder that either wraps a given item view or, given a Context, builds an
 * empty View set to GONE. That empty view lets a row occupy no space.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(Context context) {
        super(createPlaceholderView(context));
    }

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    private static View createPlaceholderView(Context context) {
        View view = new View(context);
        view.setVisibility(View.GONE);
        return view;
    }
}
