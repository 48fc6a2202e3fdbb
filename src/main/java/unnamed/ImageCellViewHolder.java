package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * One cell of the image grid (NewsGridAdapter's type 4): shows the item's title.
 */
public class ImageCellViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;

    public ImageCellViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.textTv);
    }

    public void bind(NewsItem2 item, DataSource dataSource, int position) {
        titleView.setText(item.title);
    }
}
