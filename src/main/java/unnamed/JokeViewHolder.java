/*
 * Shows a joke item in a profile feed: its text, the first of its images scaled to fit, a footer
 * and a like/comment bar. The constructor wires the views and attaches JokeLayoutListener, which
 * reads contentText and showAllText, so those two fields stay package-visible. bindData fills the
 * views for each item, and a tap on the text, the image or the show-all link opens the item's news
 * page by docId.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.Map;

@NBSInstrumented
public class JokeViewHolder extends FeedItemViewHolder<CommentActionHelper, FeedItem> implements View.OnClickListener {

    private ProfileViewHolder footer;
    private LikeCommentBar likeBar;

    private TextView pictureNumberText;
    TextView contentText;
    TextView showAllText;
    private YdNetworkImageView jokeImage;

    public JokeViewHolder(CommentActionHelper handler, ViewGroup parent) {
        super(handler, com.wellatro.news.R.layout.profile_feed_item_joke, parent);

        footer = new ProfileViewHolder(itemView, handler);
        likeBar = new LikeCommentBar(itemView, handler);
        // R.id.image comes from the imported R, while the other ids use a fully qualified R.
        jokeImage = (YdNetworkImageView) findView(R.id.image);
        jokeImage.setDisposeImageOnDetach(false);
        jokeImage.setOnClickListener(this);

        pictureNumberText = (TextView) findView(com.wellatro.news.R.id.picture_number);
        contentText = (TextView) findView(com.wellatro.news.R.id.comment_content);
        contentText.setTextSize(FontScale.unscale(16));
        contentText.setOnClickListener(this);

       /*
        * 当 TextView 的布局发生改变时，就会调用 OnGlobalLayoutListener()，
        * 此时 TextView 已经有了完整的文本，就可以根据 getEllipsisCount() 方法的返回值判断文本是否被省略了，如果有省略就显示 All Text。
        */
        contentText.getViewTreeObserver().addOnGlobalLayoutListener(new JokeLayoutListener(this));

        showAllText = (TextView) findView(com.wellatro.news.R.id.show_all);
        showAllText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == com.wellatro.news.R.id.comment_content || v.getId() == R.id.image
                || v.getId() == com.wellatro.news.R.id.show_all) {
            handler.openNews(v.getContext(), data.docId);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void bindData(FeedItem item) {
        super.bindData(item);
        footer.bindMediaItem(item);
        likeBar.bindJoke(item);
        // Empty content hides the text view, so an item with no text shows only its image.
        if (TextUtils.isEmpty(item.content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(item.content);
        }

        bindImage(item);
    }

    /**
     * Uses only the first entry of imageSizes. The count label appears when there are two or more
     * images, and an empty map hides both the image and the label.
     */
    private void bindImage(FeedItem item) {
        int imgWidth = 570;
        if (item.imageSizes.size() == 0) {
            jokeImage.setVisibility(View.GONE);
            pictureNumberText.setVisibility(View.GONE);
        } else {
            jokeImage.setVisibility(View.VISIBLE);
            if (item.imageSizes.size() > 1) {
                pictureNumberText.setVisibility(View.VISIBLE);
            } else {
                pictureNumberText.setVisibility(View.GONE);
            }
            Map.Entry<String, ImageSize> entry = item.imageSizes.entrySet().iterator().next();
            String imgUrl = entry.getKey(); // entry.getKey() 表示图片url
            ImageSize imageSize = entry.getValue();// entry.getValue() 表示图片大小
            int oriImgWidth = imageSize.width;
            int oriImgHeight = imageSize.height;
            float scale = 1.0f;
            // Width is capped at 570 and height follows the same scale, capped at 855. For
            // example, 1140x2000 gives scale 0.5, so 570 wide and min(1000, 855) = 855 high, while
            // 400x300 stays 400x300. The height cap does not shrink the width.
            if (oriImgWidth > 570) {
                scale = 570.0f / oriImgWidth;
            } else {
                imgWidth = oriImgWidth;
            }
            int imgHeight = (int) Math.min(scale * oriImgHeight, 855.0f);

            jokeImage.setCustomizedImageSize(imgWidth, imgHeight);
            jokeImage.setImageUrl(imgUrl, 5, false);
            // The same size goes to the image loader and to the layout params, so the view matches
            // the requested image.
            ViewGroup.LayoutParams layoutParams = jokeImage.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            jokeImage.setLayoutParams(layoutParams);
        }
    }
}
