package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

/**
 * A row of a media account's feed (WellatroHaoAdapter holds its rows as WeMediaFeedView). bind
 * keeps the row's item, hands it to the row's presenter, shows its title and then lets the
 * subclass fill its own views in bindContent; a tap on the row goes to the presenter, which opens
 * the item.
 */
public abstract class BaseViewHolder extends WeMediaFeedView implements View.OnClickListener, Recyclable {
    protected FeedItem2 feedItem;
    protected NewsItem2 newsItem;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(FeedItem2 item) {
        this.feedItem = item;
        this.newsItem = item == null ? null : item.item;
        if (newsItem == null) {
            return;
        }
        if (presenter != null) {
            presenter.setData(newsItem);
        }
        View title = findView(R.id.news_title);
        if (title instanceof TextView && !TextUtils.isEmpty(newsItem.title)) {
            ((TextView) title).setText(newsItem.title);
            applyTitleStyle((TextView) title, GlobalDataCache.getInstance().isVisited(newsItem.docId));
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

    /** A visited item's title is shown in the read colour, of the day or night theme. */
    protected void applyTitleStyle(TextView title, boolean visited) {
        boolean night = NightModePrefs.getInstance().isNightMode();
        int color = visited ? (night ? R.color.content_text_readed_nt : R.color.content_text_readed)
                : (night ? R.color.title_text_nt : R.color.title_text);
        title.setTextColor(title.getResources().getColor(color));
    }
}
