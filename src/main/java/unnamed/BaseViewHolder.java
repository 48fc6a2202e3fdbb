package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.NewsActivity;

import java.util.List;

/**
 * A row of a media account's feed. bind keeps the row's item, shows its title and then lets the
 * subclass fill its own views in bindContent; a tap on the row goes through host (or presenter,
 * the same object), which opens the item's document.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, Recyclable {
    protected FeedItem2 feedItem;
    protected NewsItem2 newsItem;
    protected final RowActions host = new RowActions();
    protected final RowActions presenter = host;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected View findView(int id) {
        return itemView.findViewById(id);
    }

    public void bind(FeedItem2 item) {
        this.feedItem = item;
        this.newsItem = item == null ? null : item.item;
        if (newsItem == null) {
            return;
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

    protected void applyTitleStyle(TextView title, boolean visited) {
        boolean night = NightModePrefs.getInstance().isNightMode();
        int color = visited ? (night ? R.color.content_text_readed_nt : R.color.content_text_readed)
                : (night ? R.color.title_text_nt : R.color.title_text);
        title.setTextColor(title.getResources().getColor(color));
    }

    /** What a tap on the row does: opens the row's document. */
    public class RowActions {
        public void onItemClick() {
            Context context = itemView.getContext();
            if (newsItem == null || !(context instanceof Activity)) {
                return;
            }
            GlobalDataCache.getInstance().markVisited(newsItem.docId, null);
            NewsActivity.launchActivity((Activity) context, newsItem.docId, 0, 0, newsItem.channelId, null,
                    newsItem.logMeta, null, newsItem.impId, newsItem.getContentType(), 0, 0);
        }

        public void openDoc() {
            onItemClick();
        }
    }
}
