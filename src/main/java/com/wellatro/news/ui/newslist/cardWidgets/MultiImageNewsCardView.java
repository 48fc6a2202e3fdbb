/*
 * Renders a news card with a row of three images and, beneath it, an optional highlighted comment
 * block ("shenping") showing the commenter, text and a like counter. The image row is filled only
 * when image download is allowed and the card has at least three URLs, and getDisplayedImageUrls
 * applies the same test so the reported URLs match what is shown. setItemData binds the base card
 * and then fills the comment block from the first hot comment, storing it in shenpingItem. onClick
 * reads shenpingItem to open the detail page or to record a like.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelUtil;
import unnamed.Comment;
import unnamed.CardActionHelper;
import unnamed.CardItem;
import unnamed.ListPaddingManager;
import unnamed.LikeCommentRequest;
import unnamed.NewsItem2;
import unnamed.NewsItem3;
import unnamed.NewsListHost;
import unnamed.NightModePrefs;

@NBSInstrumented
public class MultiImageNewsCardView extends NewsBaseCardView implements ListPaddingManager.LayoutIdProvider {
    /**
     * The comment block views are looked up in initDimensions. registerEvents and updateLikeState
     * depend on them, so that lookup must happen before either runs.
     */
    private View shenpingRoot;
    private YdNetworkImageView shenpingHead;
    private TextView shenpingLikeCount;
    private TextView shenpingName;
    private TextView shenpingComment;
    /**
     * The hot comment currently shown. It is set only by registerEvents, and onClick reads it to
     * decide whether a like can be recorded.
     */
    private Comment shenpingItem;

    public MultiImageNewsCardView(Context context) {
        this(context, null);
    }

    public MultiImageNewsCardView(Context context, AttributeSet attr) {
        super(context, attr);
        initConfig(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MultiImageNewsCardView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initConfig(context);
    }

    @Override
    protected void initViews() {
        super.initViews();

        YdNetworkImageView imageView1 = (YdNetworkImageView) this
                .findViewById(R.id.news_img1);
        YdNetworkImageView imageView2 = (YdNetworkImageView) this
                .findViewById(R.id.news_img2);
        YdNetworkImageView imageView3 = (YdNetworkImageView) this
                .findViewById(R.id.news_img3);
        View lineView = findViewById(R.id.imgLine);

        //图集新样式，“图”中，隐藏图集
        View v = findViewById(R.id.picture_number);
        v.setVisibility(View.GONE);

        // Example: with two image URLs the divider line is hidden and no image is loaded. With
        // four URLs only the first three are used.
        if (HipuApplication.shouldDownloadImage() && cardData.imageUrls != null
                && cardData.imageUrls.size() >= 3) {
            lineView.setVisibility(View.VISIBLE);
            loadImage(imageView1, cardData.imageUrls.get(0), 3, true);
            loadImage(imageView2, cardData.imageUrls.get(1), 3, true);
            loadImage(imageView3, cardData.imageUrls.get(2), 3, true);
        } else {
            lineView.setVisibility(View.GONE);
        }

        // Runs after the image row so the comment block is looked up once the card's own views
        // exist.
        initDimensions();
    }

    private void initDimensions() {
        shenpingRoot = findViewById(R.id.shenping_root);
        shenpingHead = (YdNetworkImageView) findViewById(R.id.shenping_head);
        shenpingName = (TextView) findViewById(R.id.shenping_name);
        shenpingLikeCount = (TextView) findViewById(R.id.shenping_like_count);
        shenpingComment = (TextView) findViewById(R.id.shenping_comment);

        // The root click opens the detail page and the like counter click records a like. Both
        // clicks are routed through onClick.
        shenpingRoot.setOnClickListener(this);
        shenpingLikeCount.setOnClickListener(this);

        // The comment block starts hidden and only registerEvents makes it visible.
        shenpingRoot.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each early return below calls onClickEventExit first, so every enter call has a matching
        // exit.
        switch (v.getId()) {
            case R.id.shenping_root:
                CardActionHelper.openDetailWithImage(getContext(), cardData, NewsItem2.ContentType.News, listHost, true, false, null);
                break;
            case R.id.shenping_like_count:
                if (shenpingItem == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Despite its name, this holds the comment's id. Likes are keyed by the pair (card
                // docId, comment id).
                String docId = shenpingItem.id;

                // a comment can be liked only once
                if (ChannelUtil.isLiked(cardData.docId, docId)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The like is marked locally and the counter is bumped before the request is sent.
                // For example, a count of 12 becomes 13 and is shown as selected right away,
                // without waiting for the request to finish.
                ChannelUtil.setLiked(cardData.docId, docId);
                LikeCommentRequest req = new LikeCommentRequest(null);
                boolean support = true;
                shenpingItem.likeCount++;
                updateLikeState(support, shenpingItem.likeCount);
                req.setLikeParams(docId, null);
                req.dispatch();
                break;
            default:
                super.onClick(v);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void initConfig(Context context) {
        // Night mode is read once at construction and is not refreshed later by this class.
        nightModeEnabled = NightModePrefs.getInstance().isNightMode();
    }

    @Override
    public void setItemData(NewsListHost listHost, CardItem cardData, boolean isActionView, int cardIndex) {
        super.setItemData(listHost, cardData, isActionView, cardIndex);
        // Must run after super.setItemData, because registerEvents reads the cardData that the
        // base class has just bound.
        registerEvents();

    }

    protected void registerEvents() {
        List<Comment> comments = null;
        // Only NewsItem3 cards carry hot comments. Any other card type leaves comments null, which
        // hides the block.
        if (cardData instanceof NewsItem3) {
            comments = ((NewsItem3) cardData).hotComments;
        }
        if (comments != null && !comments.isEmpty()) {
            // Only the first hot comment is considered. For example, [null, c2] hides the block
            // even though c2 exists.
            Comment comment = comments.get(0);
            if (comment != null && !TextUtils.isEmpty(comment.content)) {
                shenpingItem = comment;
                shenpingRoot.setVisibility(View.VISIBLE);
                shenpingComment.setText(comment.content);
                shenpingName.setText(comment.nickname);
                shenpingHead.setImageUrl(comment.profileIcon, 4, true);
                // The counter's selected state is restored from the stored like, so a recycled
                // card shows the correct state.
                boolean isLiked = ChannelUtil.isLiked(cardData.docId, comment.id);
                updateLikeState(isLiked, comment.likeCount);
            } else {
                shenpingRoot.setVisibility(View.GONE);
            }
        } else {
            shenpingRoot.setVisibility(View.GONE);
        }
    }

    protected void updateLikeState(boolean isLiked, int likeCount) {
        // The selected state marks the counter as already liked, and setCountText formats the
        // number.
        CardActionHelper.setCountText(shenpingLikeCount, likeCount);
        shenpingLikeCount.setSelected(isLiked);
    }

    @Override
    public List<String> getDisplayedImageUrls() {
        List<String> imageUrls = new ArrayList<>();
        // Uses the same condition as initViews, so the list it returns is either empty or exactly
        // the three images that were loaded.
        if (HipuApplication.shouldDownloadImage() && cardData.imageUrls != null && cardData.imageUrls.size() >= 3) {
            imageUrls.add(cardData.imageUrls.get(0));
            imageUrls.add(cardData.imageUrls.get(1));
            imageUrls.add(cardData.imageUrls.get(2));
        }
        return imageUrls;
    }

    /**
     * The standard layout for this card, used as part of the LayoutIdProvider contract.
     */
    @Override
    public int getLayoutId() {
        return R.layout.card_news_item_imgline;
    }

    /**
     * The new-style variant of the same card layout.
     */
    @Override
    public int getNewStyleId() {
        return R.layout.card_news_item_imgline_ns;
    }
}
