package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * A row of the media-account feed that shows one news item. bind hands the item to the row's
 * presenter, which opens it, and subclasses fill their views in bindContent.
 */
public abstract class BaseViewHolder extends WeMediaFeedView implements View.OnClickListener {
    protected FeedItem2 feedItem;
    protected NewsItem2 newsItem;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(FeedItem2 item) {
        feedItem = item;
        newsItem = item.item;
        if (presenter != null) {
            presenter.setData(newsItem);
        }
        bindContent();
    }

    public void bindContent() {
    }

    public void recycle() {
    }

    @Override
    public void onClick(View v) {
    }

    /** A visited item's title is shown in the read colour, of the day or night theme. */
    protected void applyTitleStyle(TextView title, boolean visited) {
        boolean night = NightModePrefs.getInstance().isNightMode();
        Resources resources = title.getResources();
        if (visited) {
            title.setTextColor(resources.getColor(night ? R.color.content_text_readed_nt : R.color.content_text_readed));
        } else {
            title.setTextColor(resources.getColor(night ? R.color.title_text_nt : R.color.title_text));
        }
    }
}
