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
 * shows its title and then lets the subclass fill its own views in bindContent; taps go to the
 * presenter, which opens the item.
 */
public class BaseViewHolder extends WeMediaFeedView implements View.OnClickListener, Recyclable {
    protected Context context;
    protected View rootView;
    protected TextView titleView;
    /** The row's width (the screen's) and the list's padding on each side, in pixels. */
    protected int cardWidth;
    protected int sidePadding;
    protected FeedItem2 feedItem;
    protected NewsItem2 newsItem;
    /** The row's item as a document, when it is one. */
    protected ArticleItem card;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.rootView = itemView;
        this.cardWidth = ScreenUtils.getScreenWidth();
        this.sidePadding = context.getResources().getDimensionPixelSize(ListPaddingManager.getInstance().getPaddingResId());
        View title = itemView.findViewById(R.id.news_title);
        this.titleView = title instanceof TextView ? (TextView) title : null;
    }

    public void bind(FeedItem2 item) {
        this.feedItem = item;
        this.newsItem = item == null ? null : item.item;
        this.card = newsItem instanceof ArticleItem ? (ArticleItem) newsItem : null;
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

    protected void setTitleRead(TextView title, boolean visited) {
        applyTitleStyle(title, visited);
    }

    protected void applyTitleStyle(TextView title, boolean visited) {
        boolean night = NightModePrefs.getInstance().isNightMode();
        int color = visited ? (night ? R.color.content_text_readed_nt : R.color.content_text_readed)
                : (night ? R.color.title_text_nt : R.color.title_text);
        title.setTextColor(title.getResources().getColor(color));
    }
}
