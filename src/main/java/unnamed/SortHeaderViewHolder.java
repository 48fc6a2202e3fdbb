/*
 * Holds the sort header's views: the value and ratio labels and the sort icon beside each, looked
 * up once when the holder is created.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SortHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView valueText;
    public TextView ratioText;
    public ImageView valueSortIcon;
    public ImageView ratioSortIcon;
    /**
     * Every lookup uses com.wellatro.news.R ids, and findViewById returns null for an id absent
     * from itemView, so such fields stay null.
     */
    public SortHeaderViewHolder(View itemView) {
        super(itemView);
        valueText = (TextView) itemView.findViewById(com.wellatro.news.R.id.stock_value);
        ratioText = (TextView) itemView.findViewById(com.wellatro.news.R.id.stock_ratio);
        valueSortIcon = (ImageView) itemView.findViewById(com.wellatro.news.R.id.stock_value_sort);
        ratioSortIcon = (ImageView) itemView.findViewById(com.wellatro.news.R.id.stock_ratio_sort);

    }
}
