/*
 * Caches the child views of one list row that shows three index quotes. Each view is looked up by
 * id once in the constructor, so binding code can reach it as a field. Each numbered slot has
 * name, value, rate and ratio text views plus its own layout. The row also holds an update
 * description, an entrance text with its divider, and a stock-news area with a text switcher.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.textview.YdTextSwitchView;
import com.wellatro.news.R;

class IndexViewHolder extends RecyclerView.ViewHolder {
    TextView indexName1;
    TextView indexName2;
    TextView indexName3;

    TextView indexValue1;
    TextView indexValue2;
    TextView indexValue3;

    TextView indexRate1;
    TextView indexRate2;
    TextView indexRate3;

    TextView indexRatio1;
    TextView indexRatio2;
    TextView indexRatio3;

    LinearLayout index1Layout;
    LinearLayout index2Layout;
    LinearLayout index3Layout;

    TextView updateDesc;
    TextView optionalStockEntrance;
    View entranceDivider;

    LinearLayout stockNewsLayout;
    YdTextSwitchView stockNewsSwitcher;

    /**
     * Each lookup is cast to its field's type, so the row layout must use matching view types for
     * these ids or construction throws ClassCastException. An id missing from the layout leaves
     * its field null.
     */
    IndexViewHolder(View itemView) {
        super(itemView);
        this.indexName1 = (TextView) itemView.findViewById(R.id.index_name1);
        this.indexName2 = (TextView) itemView.findViewById(R.id.index_name2);
        this.indexName3 = (TextView) itemView.findViewById(R.id.index_name3);

        this.indexValue1 = (TextView) itemView.findViewById(R.id.index_value1);
        this.indexValue2 = (TextView) itemView.findViewById(R.id.index_value2);
        this.indexValue3 = (TextView) itemView.findViewById(R.id.index_value3);

        this.indexRate1 = (TextView) itemView.findViewById(R.id.index_rate1);
        this.indexRate2 = (TextView) itemView.findViewById(R.id.index_rate2);
        this.indexRate3 = (TextView) itemView.findViewById(R.id.index_rate3);

        this.indexRatio1 = (TextView) itemView.findViewById(R.id.index_ratio1);
        this.indexRatio2 = (TextView) itemView.findViewById(R.id.index_ratio2);
        this.indexRatio3 = (TextView) itemView.findViewById(R.id.index_ratio3);

        this.index1Layout = (LinearLayout) itemView.findViewById(R.id.index1);
        this.index2Layout = (LinearLayout) itemView.findViewById(R.id.index2);
        this.index3Layout = (LinearLayout) itemView.findViewById(R.id.index3);

        this.updateDesc = (TextView) itemView.findViewById(R.id.updateDesc);
        this.optionalStockEntrance = (TextView) itemView.findViewById(R.id.optional_stock_entrance);
        this.entranceDivider = itemView.findViewById(R.id.entrance_divider);

        this.stockNewsLayout = (LinearLayout) itemView.findViewById(R.id.stock_news);
        this.stockNewsSwitcher = (YdTextSwitchView) itemView.findViewById(R.id.stock_news_switcher);
    }
}
