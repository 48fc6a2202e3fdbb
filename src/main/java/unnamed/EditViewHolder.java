package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.ad.R;

/**
 * Holds the edit header's widgets.
 */
public class EditViewHolder extends RecyclerView.ViewHolder {
    public TextView editButton;
    public TextView addButton;
    public View divider;
    public ProgressBar progressBar;

    public EditViewHolder(View itemView) {
        super(itemView);
        editButton = (TextView) itemView.findViewById(R.id.edit_button);
        // This id comes from com.wellatro.news.R, while the others come from com.wellatro.ad.R. An id
        // missing from the layout leaves its field null.
        addButton = (TextView) itemView.findViewById(com.wellatro.news.R.id.add_stock);
        divider = itemView.findViewById(R.id.divider);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress);

    }
}
