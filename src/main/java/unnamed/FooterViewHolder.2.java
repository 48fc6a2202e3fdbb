package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for the list footer; it binds no child views.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
