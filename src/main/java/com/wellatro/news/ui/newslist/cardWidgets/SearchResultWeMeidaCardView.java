/*
 * Shows one search-result card for a media account, with its avatar, verification badge and name,
 * and opens that account's channel page when tapped. The constructors inflate the layout into this
 * view and make the root view listen for clicks. setItemData keeps a WeMedia item and its
 * mediaChannel, then fills the views through bindData and loadAvatar. A tap records a pending
 * search event, tags the entry as the media card, launches the web view for the channel URL and
 * sends a CLICK_CHANNEL action report. As a ViewLayoutProvider it names its layout, and onInflated
 * applies the list-wide left padding.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActionReporter;
import unnamed.Channel;
import unnamed.ChannelStorage;
import unnamed.CommonBusinessModule;
import unnamed.ImageUrlUtil;
import unnamed.ChannelManager;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.SearchActionTracker;
import unnamed.WeMedia;

@NBSInstrumented
public class SearchResultWeMeidaCardView extends YdRelativeLayout implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    private View rootView;
    private Context context;
    private YdNetworkImageView avatarView;
    private ImageView verifiedIcon;
    private YdTextView nameView;
    /**
     * The bound item, set by setItemData; bindData and openWemedia both read its fields.
     */
    private WeMedia cardData;
    /**
     * The item's mediaChannel, kept so bindData can choose the badge from its plusV.
     */
    private Channel wemediaInfo;

    public SearchResultWeMeidaCardView(Context context) {
        this(context, null);
    }

    public SearchResultWeMeidaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchResultWeMeidaCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The layout is inflated with this view as its parent, so its children are attached here and
     * findViewById on this view finds them straight away. Only the root view listens for clicks,
     * so a tap anywhere inside it reaches onClick.
     */
    private void init(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.card_search_result_wemeida, this);
        context = ctx;
        avatarView = (YdNetworkImageView) findViewById(R.id.image);
        verifiedIcon = (ImageView) findViewById(R.id.image_v_icon);
        nameView = (YdTextView) findViewById(R.id.name);
        rootView = findViewById(R.id.root);
        rootView.setOnClickListener(this);
    }

    /**
     * A WeMedia whose mediaChannel is null is still stored, but the method returns early, so the
     * views keep whatever they showed before.
     */
    public void setItemData(NewsItem2 item) {
        if (item instanceof WeMedia) {
            cardData = (WeMedia) item;
            this.wemediaInfo = cardData.mediaChannel;
            if (wemediaInfo == null) {
                return;
            }
        }
        bindData();
    }

    private void bindData() {
        // The 4 is passed through unchanged as the size argument of setImageUrl.
        this.loadAvatar(avatarView, cardData.image, 4);
        // findViewById returns null when the layout has no view with this id, so the badge is set
        // only when that view exists.
        if (verifiedIcon != null)
            this.verifiedIcon.setImageResource(ImageUrlUtil.getBigRoundBadgeRes(wemediaInfo.plusV));
        this.nameView.setText(cardData.name);
    }

    private void loadAvatar(YdNetworkImageView imageView, String imageUrl, int size) {
        imageView.setVisibility(View.VISIBLE);
        if (!HipuApplication.getInstance().shouldDownloadImage() || TextUtils.isEmpty(imageUrl)) {
            imageView.setDefaultImageResId(R.drawable.profile_default);
        } else {
            if (imageUrl.startsWith("http:")) {
                imageView.setImageUrl(imageUrl, size, true);
            } else {
                imageView.setImageUrl(imageUrl, size, false);
            }
        }
        imageView.getBackground().setAlpha(0);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The tracker gets its pending event id and entry name before openWemedia launches the
        // page.
        SearchActionTracker.getInstance().createPendingEventId();
        SearchActionTracker.getInstance().setCurSearchEntry("search_card_wemedia");

        openWemedia();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The page opens only when a media channel exists, but the click report is sent either way.
     * The report's channel id comes from the cached channel for cardData.fromId, or is an empty
     * string when the cache has no such channel.
     */
    protected void openWemedia() {
        if (cardData.mediaChannel != null) {
            // Despite its name, the variable holds the URL built from the channel, and that URL is
            // passed straight to the web view launcher.
            String wemediaChannelName = ChannelStorage.buildChannelUrl(cardData.mediaChannel);
            HipuWebViewActivity.launchActivity(getContext(), wemediaChannelName, "transparent", "", null, null);
        }
        String clientInfo = CommonBusinessModule.getInstance().groupId;

        Channel channelFromCache = ChannelManager.getInstance().getChannelFromCache(cardData.fromId);
        String channelId = (channelFromCache == null ? "" : channelFromCache.channelId);
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNEL)
            .setPage(Page.PageContentList)
            .setCard(Card.search_card_wemedia)
            .setChannelFromId(cardData.fromId)
            .setChannelId(channelId)
            .setImpressionId(cardData.impId)
            .send();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_search_result_wemeida;
    }

    @Override
    public void onInflated() {
        // The left padding comes from the resource id that the padding manager picks; top, right
        // and bottom keep their current values. The same pixel value becomes the divider's right
        // margin, so the divider ends as far from the right edge as the content starts from the
        // left.
        int padding = getResources().getDimensionPixelOffset(ListPaddingManager.getInstance().getPaddingResId());
        setPadding(padding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        // The layout params are changed and then set back, because setLayoutParams is what makes
        // the divider lay out again with the new margin.
        RelativeLayout.LayoutParams paramsOfDivider = (RelativeLayout.LayoutParams) findViewById(R.id.divider).getLayoutParams();
        paramsOfDivider.rightMargin = padding;
        findViewById(R.id.divider).setLayoutParams(paramsOfDivider);
    }
}
