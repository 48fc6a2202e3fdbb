/*
 * Holds the views of one stock row, each found once by id when the holder is created. Binding code
 * can then set the name, code, rate and value texts and reach the delete button and info layout
 * directly.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;

public class StockViewHolder extends RecyclerView.ViewHolder {

    public TextView stockName;
    public TextView stockCode;
    public TextView stockRate;
    public TextView stockValue;

    public ImageView deleteButton;
    public RelativeLayout stockInfoLayout;

    public StockViewHolder(View itemView) {
        super(itemView);
        // Each cast must match the view's class in the layout; otherwise construction throws
        // ClassCastException.
        stockName = (TextView) itemView.findViewById(R.id.stock_name);
        stockCode = (TextView) itemView.findViewById(R.id.stock_code);
        stockRate = (TextView) itemView.findViewById(R.id.stock_rate);
        stockValue = (TextView) itemView.findViewById(R.id.stock_value);
        // This id comes from com.wellatro.ad.R, unlike the other ids. The row layout must contain
        // all six views.
        deleteButton = (ImageView) itemView.findViewById(com.wellatro.ad.R.id.delete_button);
        stockInfoLayout = (RelativeLayout) itemView.findViewById(R.id.stock_info);
    }

}
