/*
 * Abstract base for feed cards that show an Article with an author header and follow button, a
 * bottom bar for like, comment and share, and the article's first comment. Subclasses supply the
 * layout in initLayout and bind their own content in bindViews. The constructors inflate the
 * layout, then bind the header, bottom and comment views; setItemData renders those three sections
 * and then calls the subclass's bindViews. Taps go through a switch on view id. Following runs a
 * ChannelAdder or ChannelDeleter whose result reaches followCallback, and updateArticle and
 * onArticleDeleted post ChannelSubscribeEvents on EventBus. The enabled flags gate each section's
 * binding and rendering.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActionReporter;
import unnamed.Article;
import unnamed.CallbackRunner;
import unnamed.CardActionHelper;
import unnamed.Channel;
import unnamed.ChannelAdder;
import unnamed.ChannelCallback;
import unnamed.ChannelDeleter;
import unnamed.ChannelNavigator;
import unnamed.ChannelStorage;
import unnamed.ChannelUtil;
import unnamed.ChannelSubscribeEvent;
import unnamed.Comment;
import unnamed.DateUtil;
import unnamed.GlobalDataCache;
import unnamed.ChannelManager;
import unnamed.JikeBaseCardCallback;
import unnamed.JikeCommentLikeClickListener;
import unnamed.LikeAnimationController;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.NumberFormatter;
import unnamed.ThemeChannelUtils;

/**
 * 即刻消息基础卡片
 */
@NBSInstrumented
public abstract class JikeBaseCardView extends YdLinearLayout implements View.OnClickListener {
    protected YdLinearLayout headerPanel;
    protected YdRoundedImageView headerAvatar;
    protected YdTextView authorName;
    protected YdTextView publishDate;
    public YdProgressButton followButton;
    protected RelativeLayout commentContainer;
    protected ImageView commentTag;
    protected TextView commentThumbUp;
    protected TextView commentText;
    protected YdTextView thumbUpDesc;
    protected YdTextView writeCommentView;
    protected YdTextView shareView;

    public Article itemData = null;
    public Comment firstComment;
    protected boolean dataReady = false;
    protected NewsListHost listener = null;
    /**
     * The bind methods read these flags inside this class's constructors, before a subclass's
     * field initializers run, so a subclass can only turn a section off from initLayout.
     */
    protected boolean headerEnabled = true;
    protected boolean commentEnabled = true;
    protected boolean thumbUpEnabled = true;
    /**
     * Share source codes handed to CardActionHelper.share.
     */
    protected int shareSource = 1033;
    protected int shareSubSource = 1;

    /**
     * Whether the author is followed; renderHeader and toggleFollow refresh it from the
     * subscription state.
     */
    public boolean liked = false;// 关注信息

    /**
     * Also sent as the card and page values in the action reports from openArticle and navigateTo.
     */
    public int thumbUpSource = 1033;
    public int thumbUpSubSource = 129;
    public String contentTag = "duanneirong";
    /**
     * Distinct from getContext(); renderHeader, toggleFollow, updateArticle and the "normal"
     * branch of navigateTo read this field.
     */
    public Context context;

    protected View.OnClickListener thumbUpClickListener = new JikeCommentLikeClickListener(this);


    protected ChannelCallback.Listener followCallback = new JikeBaseCardCallback(this);
    private long lastClickTime = 0L;
    private LikeAnimationController likeAnimation;

    public JikeBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initLayout must come first, because the bind methods find their views in the layout it
        // inflates.
        initLayout(context);
        bindHeaderViews();
        bindBottomViews();
        bindCommentViews();
    }

    public JikeBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
        bindHeaderViews();
        bindBottomViews();
        bindCommentViews();
    }

    public JikeBaseCardView(Context context) {
        this(context, null);
    }

    protected abstract void initLayout(Context context);

    protected abstract void bindViews();

    /**
     * The host is always replaced; non-Article data keeps the previous item. The subclass's
     * bindViews runs last, so it can use itemData and the rendered sections.
     */
    public void setItemData(NewsListHost listener, NewsItem2 data) {
        this.listener = listener;
        if (data != null && data instanceof Article) {
            itemData = (Article) data;
            renderHeader();
            renderBottom();
            renderComment();
            bindViews();
        }
    }

    private void bindHeaderViews() {
        if (headerEnabled == true) {
            headerPanel = (YdLinearLayout)findViewById(R.id.short_article_header_panel_container);
            headerAvatar = (YdRoundedImageView)findViewById(R.id.header_profile);
            authorName = (YdTextView)findViewById(R.id.header_author_name);
            publishDate = (YdTextView)findViewById(R.id.header_publish_date);
            followButton = (YdProgressButton)findViewById(R.id.header_user_follow);
            // 注册监听
            headerPanel.setOnClickListener(this);
            followButton.setOnClickListener(this);
        }
    }

    protected void bindBottomViews() {
        if (thumbUpEnabled == true) {
            // The like icon is a Lottie view driven through this controller with the jike like
            // animation asset; its clicks come back to onClick.
            likeAnimation = new LikeAnimationController(
                    null,
                    (LottieAnimationView) findViewById(R.id.bottom_thumb_up_icon),
                    "anims/like_anim_135_jike.json");
            thumbUpDesc = (YdTextView) findViewById(R.id.bottom_thumb_up_desc);
            writeCommentView = (YdTextView) findViewById(R.id.bottom_write_comment);
            shareView = (YdTextView) findViewById(R.id.bottom_share);
            // 注册监听
            likeAnimation.setOnClickListener(this);
            writeCommentView.setOnClickListener(this);
            shareView.setOnClickListener(this);
        }
    }

    protected void bindCommentViews() {
        if (commentEnabled == true) {
            commentContainer = (RelativeLayout)findViewById(R.id.short_article_amazing_comment_container);
            // The comment container is optional: layouts without it leave the comment fields null,
            // and renderComment checks them.
            if (allNotNull(commentContainer)) {
                commentText = (TextView)findViewById(R.id.amazing_comment_text);
                commentTag = (ImageView)findViewById(R.id.amazing_comment_tag);
                commentThumbUp = (TextView)findViewById(R.id.amazing_comment_thumb_up);
                // 注册监听
                commentContainer.setOnClickListener(this);
                commentThumbUp.setOnClickListener(thumbUpClickListener);
            }
        }
    }

    protected void renderHeader() {
        if (headerEnabled == true) {
            // Theme channel cards hide the whole header.
            if (ThemeChannelUtils.isThemeChannelCard(itemData)) {
                headerPanel.setVisibility(View.GONE);
            } else {
                headerPanel.setVisibility(View.VISIBLE);
                headerAvatar.setOval(true);
                headerAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                headerAvatar.setImageUrl(itemData.mediaInfo.image, 4, true, true);
                authorName.setText(itemData.mediaInfo.name);
                publishDate.setText(DateUtil.formatPublishTime(itemData.publishTime, context, GlobalDataCache.getInstance().lastRefreshTime));
                // Subscription state for the author's media channel; the follow button shows it as
                // its selected state.
                liked = ChannelNavigator.isSubscribed(itemData.mediaInfo, true);
                followButton.setSelected(liked);
            }
        }
    }

    protected void renderBottom() {
        if (thumbUpEnabled == true) {
            likeAnimation.setHighlighted(itemData.liked, false);

            // A positive count is shown as a formatted number; zero or less shows "赞" instead. The
            // colour is red when the article is liked and gray otherwise.
            if (itemData.thumbUpCount > 0) {
                CardActionHelper.setCountText(thumbUpDesc, itemData.thumbUpCount);
            } else {
                thumbUpDesc.setText("赞");
            }

            if (itemData.liked) {
                thumbUpDesc.setTextColor(getResources().getColor(R.color.red_first));
            }
            else {
                thumbUpDesc.setTextColor(getResources().getColor(R.color.gray_first_nt));
            }

            // Same rule for comments: a positive count, else "评论".
            if (itemData.commentCount > 0) {
                CardActionHelper.setCountText(writeCommentView, itemData.commentCount);
            } else {
                writeCommentView.setText("评论");
            }
        }
    }

    protected void renderComment() {
        if (commentEnabled == true) {
            if (allNotNull(commentText, commentContainer, itemData)) {
                List<Comment> comments = itemData.comments;
                // A null or empty list hides the container, as does a first comment that is null or
                // has empty content.
                if (comments != null && comments.size() > 0) {
                    // This local shadows the field; the field is assigned only when the comment is
                    // shown, so it keeps its old value when the new article has no comment to
                    // show.
                    Comment firstComment = comments.get(0);
                    if (firstComment != null && !TextUtils.isEmpty(firstComment.content)) {
                        this.firstComment = firstComment;
                        commentContainer.setVisibility(View.VISIBLE);
                        commentText.setText(NumberFormatter.formatComment(firstComment));
                        // The comment's liked state is looked up by article docId and comment id.
                        updateThumbUpState(ChannelUtil.isLiked(itemData.docId, firstComment.id), firstComment.likeCount);
                    } else {
                        commentContainer.setVisibility(View.GONE);
                    }
                } else {
                    commentContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

        NBSEventTraceEngine.onClickEventEnter(view, this);

        // Ids not listed here, such as the comment container, reach default and do nothing.
        switch (view.getId()) {
            case R.id.bottom_thumb_up:
            case R.id.bottom_thumb_up_icon:
            case R.id.bottom_thumb_up_desc:
                onThumbUpClicked(view);
                break;
            case R.id.bottom_write_comment:
                // The destination string must match the "iputbox" case in navigateTo, or the call
                // does nothing.
                navigateTo("iputbox");
                break;
            case R.id.bottom_share:
                shareArticle();
                break;
            case R.id.short_article_header_panel_container:
                openArticle();
                break;
            case R.id.header_user_follow:
                toggleFollow();
                break;
            default:
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 点击关注按钮
     */
    private void toggleFollow() {
        // Runs when context is null or a HipuBaseAppCompatActivity.
        if (context == null || context instanceof HipuBaseAppCompatActivity) {
            // Reads the current subscription from ChannelManager instead of the cached field: a
            // subscribed author is unfollowed and an unsubscribed one followed, and the result
            // goes to followCallback.
            liked = ChannelManager.getInstance().isChannelSubscribed(itemData.mediaInfo);
            ChannelCallback callback = liked ?
                    new ChannelDeleter((HipuBaseAppCompatActivity) context, itemData.mediaInfo, followCallback) :
                    new ChannelAdder((HipuBaseAppCompatActivity) context, itemData.mediaInfo, followCallback);
            new CallbackRunner(callback).execute();
        }
    }

    /**
     * Static entry point that clears the card's channel id and announces the unsubscription.
     */
    public static void onArticleDeleted(JikeBaseCardView view) {
        view.postArticleCleared();
    }

    public void updateArticle(Channel channel) {
        // Returns early on a null context, a null channel or an empty channel id.
        if (context == null || channel == null || TextUtils.isEmpty(channel.channelId)) {
            return;
        }
        itemData.mediaInfo.channelId = channel.channelId;
        // A share id already on the media info is kept; the channel's is copied only when none is
        // set.
        if (itemData.mediaInfo.shareId == null && channel.shareId != null) {
            itemData.mediaInfo.shareId = channel.shareId;
        }
        // Posts a subscribed event so other screens can update their follow state.
        EventBus.getDefault().post(new ChannelSubscribeEvent(channel.channelId, channel.name, true));
    }

    private void postArticleCleared() {
        itemData.mediaInfo.channelId = "";
        // The unsubscribe event is keyed by the media info's fromId, and channelId is cleared to
        // an empty string first.
        EventBus.getDefault().post(new ChannelSubscribeEvent(itemData.mediaInfo.fromId, itemData.mediaInfo.name, false));
    }

    private void shareArticle() {
        CardActionHelper.share(getContext(), itemData, shareSource, shareSubSource);
    }

    private void onThumbUpClicked(View view) {
        CardActionHelper.thumbUp(getContext(),
                itemData,
                thumbUpSource,
                "tweet_picture",
                view,
                thumbUpDesc,
                0,
                0,
                0,
                0);
        // Reads itemData.liked and thumbUpCount after thumbUp returns, so the animation and label
        // show their values at that point; true plays the animation.
        likeAnimation.setHighlighted(itemData.liked, true);

        if (itemData.thumbUpCount > 0) {
            CardActionHelper.setCountText(thumbUpDesc, itemData.thumbUpCount);
        } else {
            thumbUpDesc.setText("赞");
        }

        if (itemData.liked) {
            thumbUpDesc.setTextColor(getResources().getColor(R.color.red_first));
        }
        else {
            thumbUpDesc.setTextColor(getResources().getColor(R.color.gray_first_nt));
        }
    }

    /**
     * Highlighted drawables when liked, plain ones otherwise; nothing happens when the card has no
     * comment like view.
     */
    public void updateThumbUpState(boolean liked, int thumbUpCount) {
        if (allNotNull(commentThumbUp)) {
            CardActionHelper.setCountWithDrawable(commentThumbUp,
                    liked,
                    thumbUpCount,
                    R.drawable.joke_thumb_up_small_hl, R.drawable.joke_thumb_up_small_hl,
                    R.drawable.joke_thumb_up_small, R.drawable.joke_thumb_up_small);
        }
    }

    protected void openArticle() {
        Channel channel = itemData.mediaInfo;
        // A null channel skips the web view, but the action report below is still sent.
        if (channel != null) {
            String url = ChannelStorage.buildChannelUrl(channel);
            HipuWebViewActivity.launchActivity(getContext(), url, "transparent", "", null, null);
        }
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNEL)
                .setPage(thumbUpSubSource)
                .setCard(thumbUpSource)
                .setDocId(itemData.docId)
                .setChannelFromId(itemData.mediaInfo.fromId)
                .putContext("display_scope", itemData.displayScope)
                .setImpressionId(itemData.impressionId)
                .send();
    }

    /**
     * "normal" opens the article and reports CLICK_DOC; "iputbox" opens it with the impression id
     * and reports REPLY_COMMENT; any other string does nothing.
     */
    public void navigateTo(String destination) {
        switch (destination) {
            case "normal":
                // Stores the host's data source on the application before the launch, so this
                // branch needs a non-null listener and a context that is an Activity.
                HipuApplication.getInstance().mTempDataSource = listener.getDataSource();
                NewsActivity.launchActivity((Activity) context, itemData.docId, 0, 0, null, null, null, null, null,
                        NewsItem2.ContentType.News, 0, itemData.contentType);
                // 激活点击日志上报
                new ActionReporter.ActionBuilder(ActionMethod.CLICK_DOC)
                        .setPage(thumbUpSubSource)
                        .setCard(thumbUpSource)
                        .setDocId(itemData.docId)
                        .putContext("display_scope", itemData.displayScope)
                        .setImpressionId(itemData.impressionId)
                        .send();
                break;
            case "iputbox":
                NewsActivity.launchActivity((Activity) getContext(), itemData.docId, 0, 0, null, null, null, null, itemData.impressionId,
                        NewsItem2.ContentType.News, 0, itemData.contentType);
                // 激活点击日志上报
                new ActionReporter.ActionBuilder(ActionMethod.REPLY_COMMENT)
                        .setPage(thumbUpSubSource)
                        .setCard(thumbUpSource)
                        .setDocId(itemData.docId)
                        .putContext("display_scope", itemData.displayScope)
                        .setImpressionId(itemData.impressionId)
                        .send();
                break;
            default:
                break;
        }
    }

    /**
     * True when less than 1000 ms have passed since the previous call, and every call records the
     * current time. Example: calls at t, t+800 and t+2000 return true for the second and false for
     * the third.
     */
    public boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        long timeDiff = now - lastClickTime;
        lastClickTime = now;
        return (timeDiff < 1000) ? true : false;
    }

    /**
     * Returns false for a null array and true for an empty one.
     */
    private boolean allNotNull(Object... array) {
        if (array != null) {
            for (Object element : array) {
                if (element == null) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
