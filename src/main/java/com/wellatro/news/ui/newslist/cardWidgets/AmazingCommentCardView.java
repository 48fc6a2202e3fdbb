/*
 * Renders a news card that pairs a document's image row with a highlighted reader comment.
 * setItemData takes an AmazingComment, whose docInfo becomes the card's document. It then calls
 * initViews to find views and load up to three thumbnails, bindBottomPanel, and bindData to fill
 * the comment block. The comment block and its detail click target appear only when registerEvents
 * accepts the comment. The image row depends separately on the app's image-download setting.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;

import unnamed.AmazingComment;
import unnamed.CardItem;
import unnamed.AmazingCommentClickListener;
import unnamed.ListPaddingManager;
import unnamed.NewsListHost;

public class AmazingCommentCardView extends NewsBaseCardView implements ListPaddingManager.LayoutIdProvider {
    View imageLine;
    private YdRoundedImageView profileImage;
    private TextView nicknameText;
    private TextView contentText;
    private View detailView;
    /**
     * Set on every setItemData from cardItem.data. bindData reads its profile, nickname and
     * comment.
     */
    private AmazingComment amazingComment;
    private YdNetworkImageView newsImage1;
    private YdNetworkImageView newsImage2;
    private YdNetworkImageView newsImage3;

    public AmazingCommentCardView(Context context) {
        this(context, null);
    }

    public AmazingCommentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    public AmazingCommentCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
    }

    @Override
    public void setItemData(NewsListHost newsListHost, CardItem cardItem, boolean isEven, int itemPosition) {
        listHost = newsListHost;
        itemData = cardItem;

        // The cast requires cardItem.data to be an AmazingComment or null. A null leaves
        // amazingComment null, which registerEvents treats as no comment. cardData and channelId
        // are replaced only when the data is present, so otherwise they keep their values from an
        // earlier bind.
        amazingComment = (AmazingComment) cardItem.data;
        if (itemData != null && itemData.data != null) {
            cardData = ((AmazingComment) itemData.data).docInfo;
            if (cardData != null) {
                channelId = cardData.channelId;
            }
        }

        // Relative detail urls are completed with the short link host
        if (cardData != null && !TextUtils.isEmpty(cardData.detailUrl) && !cardData.detailUrl.startsWith("http")) {
            // For example, a detailUrl of "abc" becomes the prefix plus "abc". A value already
            // starting with "http", including "https", is left unchanged.
            cardData.detailUrl = "http://s.go2yd.com/c/" + cardData.detailUrl;
        }

        this.itemPosition = itemPosition;
        // Order matters: initViews finds the child views that bindData later fills. initViews also
        // reads cardData.images, so cardData must be non-null by this point.
        initViews();
        bindBottomPanel(this);
        bindData();

        // The whole card handles its own taps. The comment area has a separate listener set in
        // initViews.
        this.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        newsImage1 = (YdNetworkImageView) findViewById(R.id.news_img1);
        newsImage2 = (YdNetworkImageView) findViewById(R.id.news_img2);
        newsImage3 = (YdNetworkImageView) findViewById(R.id.news_img3);
        imageLine = findViewById(R.id.imgLine);

        profileImage = (YdRoundedImageView) findViewById(R.id.amazing_comment_profile);
        nicknameText = (TextView) findViewById(R.id.amazing_comment_nickname);
        contentText = (TextView) findViewById(R.id.amazing_comment_content);
        detailView = findViewById(R.id.amazing_comment_detail);
        // A new listener is attached on every bind.
        detailView.setOnClickListener(new AmazingCommentClickListener(this));
        findViewById(R.id.picture_number).setVisibility(View.GONE);
        // Thumbnails load only when image downloads are allowed and the document has at least
        // three images, and only the first three are used. With five images, images 0 to 2 fill
        // the row. With two, the row is hidden.
        if (HipuApplication.getInstance().shouldDownloadImage() && cardData.images.size() >= 3) {
            imageLine.setVisibility(View.VISIBLE);
            loadImage(newsImage1, cardData.images.get(0), 3, false);
            loadImage(newsImage2, cardData.images.get(1), 3, false);
            loadImage(newsImage3, cardData.images.get(2), 3, false);
        } else {
            imageLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData() {
        super.bindData();

        // When registerEvents fails, the whole comment area is hidden rather than shown
        // half-filled.
        if (this.registerEvents()) {
            detailView.setVisibility(View.VISIBLE);
            // Each child is filled only if initViews found it.
            if (profileImage != null) {
                loadImage(profileImage, amazingComment.profile, 3, false);
            }
            if (nicknameText != null) {
                nicknameText.setText(amazingComment.nickname);
            }
            if (contentText != null) {
                contentText.setText(amazingComment.comment);
            }
        } else {
            detailView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the comment exists, its comment, nickname and profile are all
     * non-empty, and the document has three or more images, the same count initViews needs for the
     * row. The image-download setting is not checked here, so the comment can show while the image
     * row is hidden.
     */
    private boolean registerEvents() {
        if (amazingComment == null
                || TextUtils.isEmpty(amazingComment.comment)
                || TextUtils.isEmpty(amazingComment.nickname)
                || TextUtils.isEmpty(amazingComment.profile)) {
            return false;
        }
        if (cardData.images.size() >= 3) {
            return true;
        }
        return false;
    }

    /**
     * Standard layout. getNewStyleId returns the new-style variant.
     */
    @Override
    public int getLayoutId() {
        return R.layout.card_multi_image_amazing_comment;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_multi_image_amazing_comment_ns;
    }
}
