/*
 * Binds a related-article or related-audio card in a RecyclerView: title, source, image, comment
 * count, dividers, and a duration or photo-count tag. The audio flag given to the constructor
 * decides which item field bindItem fills, and so which path NewsCardClickListener takes on a tap.
 * Gallery titles are given a normalized prefix before display. The click listener reads the
 * holder's fields at tap time, so bindItem must have run before a tap can do anything.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsCardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fixed at construction. It also sets the audio tag to VISIBLE in audio mode and INVISIBLE
     * otherwise.
     */
    boolean isAudioMode = false;

    private TextView titleView;
    private TextView sourceView;
    private TextView commentCountView;
    private YdNetworkImageView imageView;
    private TextView nextLabelView;
    private TextView tagView;
    public View bottomDivider;
    public View itemDivider;

    AudioDoc audioItem;
    ArticleItem newsItem;
    /**
     * 102 for audio and plain items, and 103 once a VideoCard2 is bound. A later non-video bind in
     * non-audio mode keeps 103.
     */
    public int itemType = 102;
    String srcDocId;
    int pageId;

    private View.OnClickListener clickListener = new NewsCardClickListener(this);
    /**
     * Optional. NewsCardClickListener runs it just before a VideoCard2 loads in the current
     * NewsActivity, and skips it when null.
     */
    ClickCallback clickCallback;

    public NewsCardViewHolder(View itemView, boolean isAudioMode, int pageId) {
        super(itemView);
        this.isAudioMode = isAudioMode;

        titleView = (TextView) itemView.findViewById(R.id.news_title);
        sourceView = (TextView) itemView.findViewById(R.id.news_source);
        commentCountView = (TextView) itemView.findViewById(R.id.txtCommentCount);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.news_image);
        nextLabelView = (TextView) itemView.findViewById(R.id.tvNextLabel);
        itemView.setOnClickListener(clickListener);

        View hotFlagView = itemView.findViewById(R.id.hotFlag);
        if (hotFlagView != null) {
            hotFlagView.setVisibility(View.GONE);
        }

        View audioTagView = itemView.findViewById(R.id.audio_tag);
        if (audioTagView != null) {
            audioTagView.setVisibility(isAudioMode ? View.VISIBLE : View.INVISIBLE);
        }

        View toggleBtn = itemView.findViewById(R.id.btnToggle);
        if (toggleBtn != null) {
            toggleBtn.setVisibility(View.INVISIBLE);
        }

        bottomDivider = itemView.findViewById(com.wellatro.ad.R.id.bottom_divider);
        itemDivider = itemView.findViewById(R.id.item_divider);
        this.pageId = pageId;
    }

    /**
     * A null activity or item returns before any field changes, so the previous bind stays on
     * screen.
     */
    public void bindItem(Activity activity, ArticleItem item, String srcDocId, boolean isBottom) {
        if (activity == null || item == null) {
            return;
        }

        // In audio mode, an item that is not an AudioDoc leaves both item fields as they were, yet
        // its views are still bound below.
        if (isAudioMode && item instanceof AudioDoc) {
            this.audioItem = (AudioDoc) item;
            itemType = 102;
        } else if (!isAudioMode) {
            this.newsItem = item;
            if (item instanceof VideoCard2) {
                itemType = 103;
            }
        }

        this.srcDocId = srcDocId;

        titleView.setText(buildTitle(item));
        titleView.setTextSize(FontScale.unscale(15.0F));

        sourceView.setText(item.source);

        imageView.setImageUrl(item.imageUrl, 3, false);

        // Zero or negative counts hide the view as INVISIBLE, which keeps its space. For example,
        // 12 shows "12评".
        if (item.commentCount <= 0) {
            commentCountView.setVisibility(View.INVISIBLE);
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(String.valueOf(item.commentCount) + "评");
        }
        if (isBottom) {
            bottomDivider.setVisibility(View.VISIBLE);
            itemDivider.setVisibility(View.GONE);
        }
        bindTag(item);

    }

    /**
     * Only GalleryNewsItem titles are rewritten. Any other type returns the title unchanged.
     */
    private String buildTitle(NewsItem2 newsItem2) {
        String replaceTo = null;
        Pattern pattern = null;
        String newTitle = newsItem2.title;
        if (newsItem2 instanceof GalleryNewsItem) {
            replaceTo = "图集 | ";
            // The pattern strips a leading 图集 label together with optional brackets, spaces and
            // separators. Because it is anchored at the start and can also match empty, exactly
            // one replacement happens: "【图集】Trip" becomes "图集 | Trip", and "Trip" also becomes "图集
            // | Trip".
            pattern = Pattern.compile("^(([\\(（\\[【\\{]|(\\s*))图集([\\)）\\]】\\}]|((\\s*)([\\|：:\\-——]*)(\\s*))*))*");
        } else {
            return newTitle;
        }

        if (pattern != null && replaceTo != null) {
            Matcher matcher = pattern.matcher(newsItem2.title);
            newTitle = matcher.replaceAll(replaceTo);
        }
        return newTitle;
    }

    /**
     * The tag view is looked up on every bind. It may be absent from the layout, in which case no
     * tag is shown.
     */
    private void bindTag(NewsItem2 item) {
        tagView = (TextView) itemView.findViewById(R.id.news_tag);
        if (tagView != null) {
            if (item instanceof VideoCard2) {
                VideoCard2 videoCard = (VideoCard2) item;
                // A video shows its formatted duration, and the tag is hidden when the formatter
                // returns an empty string.
                String durationText = GestureMath.formatDuration(videoCard.duration);
                if (TextUtils.isEmpty(durationText)) {
                    tagView.setVisibility(View.GONE);
                } else {
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(durationText);
                }

            } else if (item instanceof GalleryNewsItem) {
                // A gallery shows its image count; for example, 8 images give "8张". A null or
                // empty array hides the tag.
                GalleryNewsItem.GalleryImage images[] = ((GalleryNewsItem) item).images;

                int count = 0;
                if (null != images) {
                    count = images.length;
                }
                if (count == 0) {
                    tagView.setVisibility(View.GONE);
                } else {
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(String.valueOf(count) + "张");
                }
            } else {
                tagView.setVisibility(View.GONE);
            }
        }
    }

    public void setNextLabelVisible(boolean visible) {
        nextLabelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public interface ClickCallback {
        void onClick();
    }

}
