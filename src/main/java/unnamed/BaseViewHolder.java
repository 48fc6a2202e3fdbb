package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

/**
 * A row of a media account's feed. bind keeps the row's item, hands it to the row's presenter,
 * shows its title and then lets the subclass fill its own views in bindContent; a tap on the row
 * goes through the presenter, which opens the item's document.
 */
public class BaseViewHolder extends WeMediaFeedView implements View.OnClickListener, Recyclable {
    protected FeedRowItem feedItem;
    protected NewsItem2 newsItem;
    /** The same item as newsItem, under the name the card holders read. */
    protected NewsItem2 card;
    protected final View rootView;
    protected final Context context;
    protected final TextView titleView;
    /** The list's width and the padding at each side of a card in it, in pixels. */
    protected final int cardWidth;
    protected final int sidePadding;

    public BaseViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        context = itemView.getContext();
        View title = itemView.findViewById(R.id.news_title);
        titleView = title instanceof TextView ? (TextView) title : null;
        cardWidth = ScreenUtils.getScreenWidth();
        sidePadding = context.getResources().getDimensionPixelSize(ListPaddingManager.getInstance().getPaddingResId());
    }

    public void bind(FeedRowItem item) {
        this.feedItem = item;
        this.newsItem = item == null ? null : item.item;
        this.card = newsItem;
        if (newsItem == null) {
            return;
        }
        if (presenter != null) {
            presenter.setData(newsItem);
        }
        if (titleView != null && !TextUtils.isEmpty(newsItem.title)) {
            titleView.setText(newsItem.title);
            applyTitleStyle(titleView, GlobalDataCache.getInstance().isVisited(newsItem.docId));
        }
        bindContent();
    }

    /** Fills the subclass's own views from newsItem. */
    public void bindContent() {
    }

    @Override
    public void recycle() {
    }

    public List<String> getTags() {
        return null;
    }

    /** The source that card reports name: the tag the feed stamped on the item. */
    protected String getReportSource() {
        return newsItem == null ? null : newsItem.sourceTag;
    }

    @Override
    public void onClick(View v) {
    }

    /** No picture is shown when the item has none or pictures are not downloaded. */
    protected boolean isNoImage() {
        return newsItem == null || TextUtils.isEmpty(newsItem.imageUrl) || !HipuApplication.getInstance().shouldDownloadImage();
    }

    protected void clearImage(YdNetworkImageView image) {
        image.setImageDrawable(null);
    }

    protected void loadImage(YdNetworkImageView image, String url, int sizeType) {
        image.setImageUrl(url, sizeType, false);
    }

    protected void applyTitleStyle(TextView title, boolean visited) {
        boolean night = NightModePrefs.getInstance().isNightMode();
        int color = visited ? (night ? R.color.content_text_readed_nt : R.color.content_text_readed)
                : (night ? R.color.title_text_nt : R.color.title_text);
        title.setTextColor(title.getResources().getColor(color));
    }
}
