/*
 * Binds a related-news item to a row whose layout follows a global display mode, and builds the
 * row's title and tag text. bind stores the item, channel, source tag and push flag in fields that
 * RelatedNewsClickListener reads on a tap. It then sets the title, picks the layout from
 * getDisplayType and finally fixes the dividers by whether the row is last. Mode 2 shows an
 * optional thumbnail and a duration or picture-count tag, while every other mode shows only the
 * title.
 */
package unnamed;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RelatedNewsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Image type passed to setImageUrl for the thumbnail in display mode 2.
     */
    private static final int DEFAULT_IMAGE_TYPE = 3;
    public TextView titleView;
    public View topDivider;
    public View bottomDivider;
    public View itemDivider;
    public YdNetworkImageView imageView;
    public View imageContainer;
    public View titleFrame;
    public TextView tagView;
    public NewsItem2 newsItem;
    String channelId;
    private YdRelativeLayout relatedNewsView;
    private String sourceTag;
    /**
     * Screen density used to turn the 56-unit minimum title height into pixels. It stays 1 in
     * layout-editor previews.
     */
    private float scale = 1f;
    public int itemType = 104;
    boolean fromPush = false;

    public RelatedNewsViewHolder(final View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.news_title);
        // clickListener is a field initializer, and those run after super() but before this line,
        // so the listener already exists here.
        itemView.setOnClickListener(clickListener);
        topDivider = itemView.findViewById(R.id.top_divider);
        bottomDivider = itemView.findViewById(com.wellatro.ad.R.id.bottom_divider);
        itemDivider = itemView.findViewById(R.id.item_divider);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.news_image);
        imageContainer = itemView.findViewById(R.id.image_container);
        titleFrame = itemView.findViewById(R.id.titleFrame);
        relatedNewsView = (YdRelativeLayout) itemView.findViewById(R.id.relatedNews);
        tagView = (TextView) itemView.findViewById(R.id.news_tag);

        if (!itemView.isInEditMode()) {
            scale = ScreenUtils.getDensity();
        }
    }

    public void bind(NewsItem2 newsItem, String channelId, String sourceTag,
                     boolean isLastOne, int position, boolean isFromPush) {
        this.newsItem = newsItem;
        this.channelId = channelId;
        this.sourceTag = sourceTag;
        this.fromPush = isFromPush;

        titleView.setText(buildTitle(this.newsItem));
        // The display mode comes from AccountBucketManager, not from the item, so every row bound
        // at the same time uses the same layout.
        switch (getDisplayType()) {
            case 1:
                topDivider.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                titleFrame.setMinimumHeight(0);
                bottomDivider.setVisibility(View.GONE);
                tagView.setVisibility(View.GONE);

                break;
            case 2:
                relatedNewsView.setBackgroundColor(Color.TRANSPARENT);
                relatedNewsView.setAttrFlags(1L);

                // The thumbnail is shown only when the item has an image URL and the application
                // currently allows image downloads. Otherwise both image views are hidden and the
                // title frame has no minimum height.
                if (!TextUtils.isEmpty(newsItem.imageUrl) && HipuApplication.getInstance().shouldDownloadImage()) {
                    imageView.setVisibility(View.VISIBLE);
                    imageContainer.setVisibility(View.VISIBLE);
                    imageView.setImageUrl(newsItem.imageUrl, DEFAULT_IMAGE_TYPE, false);
                    // With density 3, for example, the title frame gets at least 56 * 3 = 168
                    // pixels.
                    titleFrame.setMinimumHeight((int) (56 * scale));
                } else {
                    imageView.setVisibility(View.GONE);
                    imageContainer.setVisibility(View.GONE);
                    titleFrame.setMinimumHeight(0);
                }
                // In this mode only the first row gets a top divider.
                if (position == 0) {
                    topDivider.setVisibility(View.VISIBLE);
                } else {
                    topDivider.setVisibility(View.GONE);
                }
                bindTag(newsItem);
                break;
            default:
                topDivider.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                titleFrame.setMinimumHeight(0);
                bottomDivider.setVisibility(View.GONE);
                tagView.setVisibility(View.GONE);
                break;
        }

        // This runs after the switch and overrides the bottom divider set by the branches. The
        // last row therefore always shows the bottom divider and never the item divider.
        if (isLastOne) {
            bottomDivider.setVisibility(View.VISIBLE);
            itemDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.GONE);
            itemDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Video and gallery titles get a fixed marker word followed by " | " at the start. The pattern
     * is anchored at the start, and its repeated group may match nothing, so replaceAll makes
     * exactly one replacement there. "【视频】Foo" becomes "视频 | Foo", "视频：Foo" also becomes "视频 |
     * Foo", and a plain "Foo" on a video becomes "视频 | Foo". Other item types keep their title
     * unchanged.
     */
    private String buildTitle(NewsItem2 newsItem) {
        String replacement = null;
        Pattern pattern = null;
        String title = newsItem.title;
        if (newsItem instanceof VideoCard2) {
            pattern = Pattern.compile(
                    "^(([\\(（\\[【\\{]|(\\s*))视频([\\)）\\]】\\}]|((\\s*)([\\|：:\\-——]*)(\\s*))*))*");
            replacement = "视频 | ";

        } else if (newsItem instanceof GalleryNewsItem) {
            pattern = Pattern.compile(
                    "^(([\\(（\\[【\\{]|(\\s*))图集([\\)）\\]】\\}]|((\\s*)([\\|：:\\-——]*)(\\s*))*))*");
            replacement = "图集 | ";
        }

        if (pattern != null && replacement != null) {
            Matcher m = pattern.matcher(newsItem.title);
            title = m.replaceAll(replacement);
        }
        return title;
    }

    private void bindTag(final NewsItem2 newsItem) {
        // The tag view is looked up again here. A layout without it leaves the tag untouched.
        tagView = (TextView) itemView.findViewById(R.id.news_tag);
        if (tagView == null) {
            return;
        }
        tagView.setVisibility(View.VISIBLE);
        if (newsItem instanceof VideoCard2) {
            // An empty formatted duration hides the tag instead of showing a blank label.
            String durationString =
                    GestureMath.formatDuration(((VideoCard2) newsItem).duration);
            if (TextUtils.isEmpty(durationString)) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setText(durationString);
            }
        } else if (newsItem instanceof GalleryNewsItem) {
            int count = 0;
            GalleryNewsItem.PictureItem[] images = ((GalleryNewsItem) newsItem).images;
            // A null image array counts as zero pictures, which hides the tag. Five pictures show
            // "5" followed by the count suffix.
            if (images != null) {
                count = images.length;
            }
            if (count == 0) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setText(String.valueOf(count) + "张");
            }
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    /**
     * RelatedNewsClickListener also reads this value and logs it as
     * "documentRecommendDisplayType".
     */
    final int getDisplayType() {
        return AccountBucketManager.getInstance().getDisplayMode();
    }

    private View.OnClickListener clickListener = new RelatedNewsClickListener(this);
}
