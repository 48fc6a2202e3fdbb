/*
 * Builds the push list header. createHeaderView inflates push_list_header, hides the share button
 * and title text, and keeps references to the date, title and background views; bindData then
 * fills these from a DailyPaper. createHeaderView must run first, because bindData uses those
 * fields without null checks.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class PushListHeader extends BookableChannelHeader {

    /**
     * Holds the day and date views; it is shown only for the isWubao and isZaobao papers.
     */
    private YdLinearLayout timeLayout;
    private YdTextView titleView;
    private ImageView backgroundImage;
    private YdNetworkImageView networkBackgroundImage;
    private YdTextView dayView;
    private YdTextView dateView;
    public PushListHeader(ContentListActivity activity) {
        super(activity, HeaderType.PUSH_LIST);
    }

    @Override
    protected View createHeaderView() {
        View pushListHeader = LayoutInflater.from(activity).inflate(R.layout.push_list_header,
                null,
                false);



        // Both lookups are null-checked, so the layout may leave these views out. INVISIBLE keeps
        // the space they take in the layout.
        View shareButtonView = pushListHeader.findViewById(R.id.btn_header_share);
		if(shareButtonView != null){
			shareButtonView.setVisibility(View.INVISIBLE);
		}

        View titleTextView = pushListHeader.findViewById(R.id.txv_header_title);
        if(titleTextView != null){
            titleTextView.setVisibility(View.INVISIBLE);
        }

        // These casts and lookups are not null-checked, so a missing id leaves a null field that
        // bindData would later use.
        dayView = ((YdTextView) pushListHeader.findViewById(R.id.push_day));
        dateView = ((YdTextView) pushListHeader.findViewById(R.id.push_date));
        // time_total is looked up in com.wellatro.ad.R, while the other ids come from
        // com.wellatro.news.R.
        timeLayout = ((YdLinearLayout) pushListHeader.findViewById(com.wellatro.ad.R.id.time_total));
        titleView = ((YdTextView) pushListHeader.findViewById(R.id.push_title));
        backgroundImage = (ImageView) pushListHeader.findViewById(R.id.imv_header_bg);
        networkBackgroundImage = (YdNetworkImageView) pushListHeader.findViewById(R.id.imv_header_bg_network);


        return pushListHeader;
    }

    public void bindData(DailyPaper data) {
        // There are three cases. A non-null paper that is not isOther and is isWubao or isZaobao
        // shows the title and dates. Other non-isOther papers change nothing. A null or isOther
        // paper hides the text and shows a network image when it has a link.
        if (data != null && !data.isOther()) {
            if (data.isWubao() || data.isZaobao()) {
                backgroundImage.setVisibility(View.GONE);
                networkBackgroundImage.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(data.getTitle());
                // Sizes go through FontScale.unscale: 14 for the title, 13 for the day and 8 for
                // the date.
                titleView.setTextSize(FontScale.unscale(14.0f));
                timeLayout.setVisibility(View.VISIBLE);
                dayView.setText(data.formatChineseDate());
                dayView.setTextSize(FontScale.unscale(13.0f));
                dateView.setText(data.formatDate());
                dateView.setTextSize(FontScale.unscale(8.0f));
            }
        } else {
            timeLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            // With no link, only the network image is hidden, and the local background image keeps
            // whatever visibility it had.
            if (data != null && !TextUtils.isEmpty(data.getLink())) {
                backgroundImage.setVisibility(View.GONE);
                String imageUrl = data.getLink();
                networkBackgroundImage.setImageUrl(imageUrl, 1, true);
            }
            else {
                networkBackgroundImage.setVisibility(View.GONE);
            }
        }

    }

}
