/*
 * Holds the views of one purchase record row, looking each one up once by id. The constructor also
 * fixes which parts the row shows: the purchase date and the purchase-record price are visible,
 * while the plain price and the star group are hidden.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

public class PurchaseRecordViewHolder extends SimpleViewHolder {

    public YdNetworkImageView cover;
    public YdTextView briefInfo;
    public YdTextView price;
    public YdTextView pricePurchaseRecord;
    public YdTextView purchaseDate;
    public YdLinearLayout starGroup;
    public YdView sepLineTop;
    public YdTextView title;

    public PurchaseRecordViewHolder(View view)
    {
        super(view);
        cover = (YdNetworkImageView)findView(R.id.fm_img_cover);
        title = (YdTextView)findView(R.id.fm_title);
        briefInfo = (YdTextView)findView(R.id.fm_brief_info);
        purchaseDate = (YdTextView)findView(R.id.fm_purchase_date);
        purchaseDate.setVisibility(View.VISIBLE);
        price = (YdTextView)findView(R.id.fm_price);
        price.setVisibility(View.GONE);
        pricePurchaseRecord = (YdTextView)findView(R.id.fm_price_purchase_record);
        pricePurchaseRecord.setVisibility(View.VISIBLE);
        starGroup = (YdLinearLayout)findView(R.id.fm_star_group);
        starGroup.setVisibility(View.GONE);
        // The top separator's visibility is left to the adapter, which sets it for each position
        // when binding.
        sepLineTop = (YdView)findView(R.id.fm_sep_line_top);
    }
}
