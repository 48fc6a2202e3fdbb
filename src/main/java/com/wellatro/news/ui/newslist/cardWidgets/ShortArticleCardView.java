/*
 * Abstract base for list cards that show a short article with thumb-up, thumb-down, comment,
 * favorite-like and share controls. Subclasses supply their own views through initSpecific and
 * bindSpecific. setItemData stores the host list, the position and the wrapped item, then calls
 * initViews, which finds and wires the shared views only on its first run, and then refresh, which
 * sets the divider and binds each control from the item's state. Taps are routed by view id to
 * CardActionHelper calls on the shared item, and the thumb handlers then read the item's flags
 * back to set the Lottie highlight. setTheme redraws the thumb counts and highlights when the
 * theme changes.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.textview.ExpandableTextView;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ArticleItem;
import unnamed.CardActionHelper;
import unnamed.CardItem;
import unnamed.CommonBusinessModule;
import unnamed.DataSource;
import unnamed.EventReporter;
import unnamed.FavoriteCursorMapper;
import unnamed.LikeAnimationController;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.NightModePrefs;
import unnamed.FontScale;
import unnamed.ScreenUtils;

@NBSInstrumented
public abstract class ShortArticleCardView<T extends ArticleItem> extends YdLinearLayout implements View.OnClickListener {
    /**
     * The position passed to setItemData; index 0 hides the divider whatever hideDivider says.
     */
    protected int index = 0;
    protected boolean hideDivider = false;
    /**
     * Starts at 2 and changes only when updateFontSize runs.
     */
    protected float fontSize = 2;
    /**
     * Guards initViews, so views are looked up and listeners attached once per view, even when the
     * card is later rebound to other items.
     */
    protected boolean initialized = false;
    protected TextView thumbUpCount, thumbDownCount, commentCount, likeCount;
    protected View shareButton;
    protected String source = null;
    protected DataSource contentHelper;
    protected int sourceType = 1;
    /**
     * Read by onShareClicked; this class never assigns it, so it stays 0 unless a subclass sets
     * it.
     */
    protected int shareType;
    /**
     * The wrapped card cast to T, read by every binder and click handler.
     */
    protected T item = null;
    protected CardItem itemWrapper;
    protected View middleDivider;
    protected NewsListHost listContext = null;
    /**
     * Public and not set in this class, so callers assign it; it is passed to the helpers and to
     * the comment event report as the item's list position.
     */
    public int listPosition = 0;
    public Context context;
    /**
     * Fixed at construction and passed to each helper call that needs a channel.
     */
    public String channelId;
    /**
     * Controllers for the Lottie views with ids like and dislike; the binders and thumb handlers
     * set their highlight.
     */
    private LikeAnimationController likeAnim;
    private LikeAnimationController dislikeAnim;


    public ShortArticleCardView(String channelId, Context context) {
        super(context);
        this.context = context;
        this.channelId = channelId;
    }

    public ShortArticleCardView(String channelId, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.channelId = channelId;
    }

    @TargetApi(11)
    public ShortArticleCardView(String channelId, Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Reads the global font size level, except in the layout editor, where isInEditMode is true
     * and fontSize keeps its previous value.
     */
    protected void updateFontSize() {
        if (!isInEditMode())
            fontSize = FontScale.getFontSizeLevel();
    }

    /**
     * The order matters: the fields are stored first, initViews must run before refresh because
     * refresh uses the views it finds, and the item's source is copied for the like handler. A
     * null card.card throws when source is read.
     */
    @SuppressWarnings("unchecked")
    public void setItemData(NewsListHost h, CardItem card, int index, boolean hideDivider, int sourceType) {
        this.listContext = h;
        this.index = index;
        this.hideDivider = hideDivider;
        this.itemWrapper = card;
        this.item = (T) card.card;
        source = item.source;
        this.sourceType = sourceType;
        initViews();
        refresh();
    }

    public void refresh() {
        // hideDivider sets the divider's visibility first, but the first card (index 0) then hides
        // it anyway, so index 0 with hideDivider false still ends up GONE.
        if (hideDivider) {
            middleDivider.setVisibility(View.GONE);
        } else {
            middleDivider.setVisibility(View.VISIBLE);
        }
        if (index == 0) {
            middleDivider.setVisibility(View.GONE);
        }

        // The subclass binds its own views first, then the shared controls are bound in a fixed
        // order.
        bindSpecific();
        bindThumbUp();
        bindThumbDown();
        bindCommentCount();
        bindLikeCount();
    }

    protected void initViews() {
        // The body runs only once; a later setItemData goes straight on to refresh with the same
        // views.
        if (!initialized) {
            initialized = true;
            middleDivider = this.findViewById(R.id.middleDivider);
            thumbUpCount = (TextView) this.findViewById(R.id.txtThumbUpCount);
            thumbUpCount.setOnClickListener(this);

            thumbDownCount = (TextView) this.findViewById(R.id.txtThumbDownCount);
            thumbDownCount.setOnClickListener(this);

            commentCount = (TextView) this.findViewById(R.id.txtCommentCount);
            commentCount.setOnClickListener(this);

            likeCount = (TextView) this.findViewById(R.id.txtLikeCount);
            likeCount.setOnClickListener(this);

            shareButton = this.findViewById(R.id.btnShare);
            shareButton.setOnClickListener(this);

            // Each controller gets its Lottie view and an animation asset path, and sends taps to
            // onClick, where the ids like and dislike share cases with the thumb count texts.
            likeAnim = new LikeAnimationController(null, (LottieAnimationView) this.findViewById(R.id.like), "anims/like_anim_135_bright.json");
            likeAnim.setOnClickListener(this);
            dislikeAnim = new LikeAnimationController(null, (LottieAnimationView) this.findViewById(R.id.dislike), "anims/dislike_anim_135_bright.json");
            dislikeAnim.setOnClickListener(this);

            // When the screen width is below 481, for example 480, the like and comment counts
            // drop to text size 11; at 481 or more they keep the size set by the layout.
            if (ScreenUtils.getScreenWidth() < 481) {
                likeCount.setTextSize(11);
                commentCount.setTextSize(11);
            }
            // Subclass views are set up inside the same run-once block, after the shared ones.
            initSpecific();
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Each thumb's Lottie view and its count text lead to the same handler.
        switch (view.getId()) {
            case R.id.txtCommentCount:
                onCommentClicked(view);
                break;
            case R.id.like:
            case R.id.txtThumbUpCount:
                onThumbUpClicked(view);
                break;
            case R.id.txtThumbDownCount:
            case R.id.dislike:
                onThumbDownClicked(view);
                break;
            case R.id.txtLikeCount:
                onLikeClicked(view);
                break;
            case R.id.btnShare:
                onShareClicked(view);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void onThumbUpClicked(View view) {
        // The highlight is set after the helper call, so it shows item.thumbUp as that call left it.
        // Passing true plays the animation.
        CardActionHelper.thumbUp(getContext(), item, listPosition, channelId, view, thumbUpCount, 0, 0, 0, 0);
        likeAnim.setHighlighted(item.thumbUp, true);
    }

    /**
     * As with thumb-up, the highlight is read from item.thumbDown after the helper call, and true
     * plays the animation.
     */
    public void onThumbDownClicked(View view) {
        CardActionHelper.thumbDown(getContext(), item, channelId, view, thumbDownCount, listPosition);
        dislikeAnim.setHighlighted(item.thumbDown, true);
    }

    /**
     * The comment helper runs first. Event 904 is reported only when the context is a
     * HipuBaseAppCompatActivity that is not finishing, because the page id comes from that
     * activity.
     */
    public void onCommentClicked(View view) {
        CardActionHelper.comment(getContext(), item, channelId, listContext, this, null);

        if (context instanceof HipuBaseAppCompatActivity && !((HipuBaseAppCompatActivity) context).isFinishing()) {
            int pageEnumId = ((HipuBaseAppCompatActivity) context).getPageEnumId();
            String clientInfo = CommonBusinessModule.getInstance().groupId;
            String clientKey = CommonBusinessModule.getInstance().groupFromId;
            EventReporter.reportItemEvent(904, pageEnumId, item, null, null,
                0, null, listPosition, clientInfo, clientKey);
        }
    }

    public void onLikeClicked(View view) {
        CardActionHelper.like(getContext(), item, channelId, source, sourceType, view, likeCount, listPosition);
    }

    private void onShareClicked(View view) {
        CardActionHelper.share(getContext(), item, shareType, sourceType);
    }

    /**
     * Binding passes false, so the highlight is set without playing the animation, unlike the
     * click handlers.
     */
    protected void bindThumbUp() {
        setCountStyle(thumbUpCount, item.thumbUp, item.thumbUpCount, 0, 0, 0, 0);
        likeAnim.setHighlighted(item.thumbUp, false);
    }

    protected void bindThumbDown() {
        setCountStyle(thumbDownCount, item.thumbDown, item.thumbDownCount, 0, 0, 0, 0);
        dislikeAnim.setHighlighted(item.thumbDown, false);
    }

    /**
     * The favorite flag is looked up again on every bind and written into the item before the like
     * view is drawn from it.
     */
    protected void bindLikeCount() {
        item.isFavorite = FavoriteCursorMapper.isFavorite(item);
        CardActionHelper.updateLikeView(likeCount, item);
    }

    protected void bindCommentCount() {
        CardActionHelper.updateCommentView(commentCount, item);
    }

    /**
     * A thin wrapper around CardActionHelper.setCountWithDrawable that the thumb binders go
     * through. setTheme calls the helper directly, so an override changes binding but not theme
     * redraws.
     */
    protected void setCountStyle(TextView view, boolean light, int textId, int lightTextId, int lightDrawable, int greyDrawable, int colorId) {
        CardActionHelper.setCountWithDrawable(view, light, textId, lightTextId, lightDrawable, greyDrawable, colorId);
    }

    /**
     * Opens the item's detail page through the helper; the two-argument overload passes a null
     * avatar.
     */
    protected void performAction(NewsItem2.ContentType type, boolean openComments, ImageView avatar) {
        CardActionHelper.openDetailWithImage(getContext(), item, type, listContext, openComments, false, avatar);
    }

    public void performAction(NewsItem2.ContentType type, boolean openComments) {
        performAction(type, openComments, null);
    }

    /**
     * The link goes to the profile helper together with the current item instead of being opened
     * here.
     */
    public void openLink(String link) {
        CardActionHelper.showProfile(getContext(), item, link);
    }

    @SuppressWarnings("deprecation")
    public void setTitleColor(ExpandableTextView titleView, boolean hasRead) {
        boolean nightMode = NightModePrefs.getInstance().isNightMode();
        if (hasRead) {
            if (nightMode) {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (nightMode) {
                titleView.setTextColor(getResources().getColor(R.color.content_text_nt));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.content_text));
            }
        }
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        if (item != null) {
            if (thumbUpCount != null) {
                CardActionHelper.setCountWithDrawable(thumbUpCount, item.thumbUp, item.thumbUpCount, 0, 0, 0, 0);
                likeAnim.setHighlighted(item.thumbUp, false);
            }
            if (thumbDownCount != null) {
                CardActionHelper.setCountWithDrawable(thumbDownCount, item.thumbDown, item.thumbDownCount, 0, 0, 0, 0);
                dislikeAnim.setHighlighted(item.thumbDown, false);
            }
        }
    }

    /**
     * Called from refresh before the shared controls are bound, to fill the subclass's own views.
     */
    protected abstract void bindSpecific();

    /**
     * Called once, inside the first run of initViews, after the shared views are wired.
     */
    protected abstract void initSpecific();

}
