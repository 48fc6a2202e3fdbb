/*
 * Binds one video card's source and engagement row: a source avatar with verification badge, a
 * source name, a comment count, a like icon, a share button and a toggle button, with every click
 * routed through one onClick switch. setCard must run before any click, because each click branch
 * and both refresh methods read the card. setReportInfo and setListView supply the channel, doc
 * id, position and list host that the comment, like, share and removal steps pass on. playVideo
 * takes the card out of the list: it drops it from favorites, can send a dislike request, records
 * it as deleted, stops current playback and has the list host animate it away.
 */
package com.wellatro.news.ui.widgets.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.AppConfig;
import unnamed.Channel;
import unnamed.CardActionHelper;
import unnamed.DislikeNewsRequest;
import unnamed.DislikePopup;
import unnamed.EventReporter;
import unnamed.FavoriteCursorMapper;
import unnamed.ImageUrlUtil;
import unnamed.ListPaddingManager;
import unnamed.GlobalDataCache;
import unnamed.NewsListHost;
import unnamed.MiaopaiParser;
import unnamed.SearchActionTracker;
import unnamed.VideoCard2;
import unnamed.VideoInfoToggleListener;
import unnamed.ToastUtil;
import unnamed.VideoPlaybackController;

@NBSInstrumented
public class VideoInfoPartView extends YdLinearLayout implements View.OnClickListener {
    private ImageView toggleButton;
    private YdRoundedImageView sourceImage;
    private TextView sourceName;
    private YdNetworkImageView sourceVIcon;
    private TextView commentCount;
    private ImageView likeIcon;
    /**
     * Mirror of the view's enabled state that onClick checks; it starts true, so clicks work
     * before setEnabled is ever called.
     */
    private boolean enabled = true;
    /**
     * Thumbnail handed to the comment action for cards that have one; stays null until
     * setVideoThumbnail is called.
     */
    private ImageView videoThumbnail = null;
    private VideoCard2 card;
    private String reportChannel;
    private String reportDocId;
    private int reportPosition;
    /**
     * When this list host is null, a comment tap skips the comment action and playVideo skips the
     * dismiss animation.
     */
    private NewsListHost listView;

    public VideoInfoPartView(Context context) {
        super(context);
        initViews();
    }

    public VideoInfoPartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoInfoPartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Either layout may be inflated, so each must define every id looked up below; otherwise a
        // lookup returns null and setting its listener fails.
        int resId = ListPaddingManager.getInstance().isNewStyleEnabled() ? R.layout.layout_video_info_ns : R.layout.layout_video_info;
        inflate(getContext(), resId, this);

        sourceImage = (YdRoundedImageView) findViewById(R.id.source_image);
        sourceImage.setOval(true);
        sourceVIcon = (YdNetworkImageView) findViewById(R.id.source_v_icon);
        sourceName = (TextView) findViewById(R.id.source_name);
        commentCount = (TextView) findViewById(R.id.txtCommentCount);
        likeIcon = (ImageView) findViewById(R.id.ivLike);
        ImageView shareIcon = (ImageView) findViewById(R.id.shareBtn);
        toggleButton = (ImageView) findViewById(R.id.btnToggle);

        sourceImage.setOnClickListener(this);
        sourceName.setOnClickListener(this);
        commentCount.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
    }

    public void setVideoThumbnail(ImageView videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public void setCard(VideoCard2 card) {
        this.card = card;
        // Label order is media name first, then source. When both are empty the name becomes
        // INVISIBLE rather than GONE, so it still holds its space in the row. launchContentList
        // repeats this order, so the opened list gets the same title that is shown here.
        if (!TextUtils.isEmpty(this.card.mediaName)) {
            sourceName.setVisibility(View.VISIBLE);
            sourceName.setText(this.card.mediaName);
        } else if (!TextUtils.isEmpty(this.card.source)) {
            sourceName.setVisibility(View.VISIBLE);
            sourceName.setText(this.card.source);
        } else {
            sourceName.setVisibility(View.INVISIBLE);
        }
        sourceImage.setImageUrl(this.card.mediaImageUrl, 4, false);
        sourceVIcon.setImageResource(ImageUrlUtil.getSmallRoundBadgeRes(this.card.mediaVerifiedType));
        // Both refreshes read the card field assigned above, so they must run after that
        // assignment.
        updateCommentCount();
        refreshLikeState();
    }

    @Override
    public void onClick(View v) {
        // Each enter must be matched by onClickEventExit, which is why the disabled branch calls
        // exit itself before returning early.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!enabled) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        switch (v.getId()) {
            case R.id.btnToggle:
                // The dislike popup is anchored to both the window's root view and the toggle
                // button, and its selection listener is handed this view.
                showPopupMenu(toggleButton.getRootView(), toggleButton);
                break;

            case R.id.source_image:
            case R.id.source_name:
                launchContentList();
                break;

            case R.id.txtCommentCount:
                if (listView != null) {
                    // Cards reporting no thumbnail pass null to the comment action; all others
                    // pass the thumbnail given through setVideoThumbnail, which may itself still
                    // be null.
                    if (card.hasNoThumbnail()) {
                        CardActionHelper.comment(getContext(), card, reportChannel, listView, this, null);
                    } else {
                        CardActionHelper.comment(getContext(), card, reportChannel, listView, this, videoThumbnail);
                    }
                }
                // The action report needs the page id from the hosting activity, so it is skipped
                // when the context is another type or that activity is finishing. The comment
                // action above has already run in both of those cases.
                if (!(getContext() instanceof HipuBaseAppCompatActivity) || ((HipuBaseAppCompatActivity) getContext()).isFinishing()) {
                    break;
                }

                EventReporter.reportAction(904, ((HipuBaseAppCompatActivity) getContext()).getPageEnumId(), card, null, null, 0, null, 0, AppConfig.getInstance().reportSource, AppConfig.getInstance().reportSubSource);
                break;

            case R.id.shareBtn:
                // Cards the parser recognises get a toast instead, and the share action is never
                // called for them.
                if (MiaopaiParser.isMiaopaiCard(card)) {
                    ToastUtil.show(R.string.renren_sdk_provider_unsupport_share, false);
                    break;
                }
                CardActionHelper.share(getContext(), card, 49, reportPosition);
                break;

            case R.id.ivLike:
                CardActionHelper.like(getContext(), card, reportChannel, reportDocId, reportPosition, likeIcon, null, 0);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    /**
     * Builds a Channel from the card's media fields and opens its content list. getContext() must
     * be an Activity here, or the cast throws.
     */
    private void launchContentList() {
        String sourceName = "";
        if (!TextUtils.isEmpty(this.card.mediaName)) {
            sourceName = this.card.mediaName;
        } else if (!TextUtils.isEmpty(this.card.source)) {
            sourceName = this.card.source;
        }
        Channel channel = new Channel();
        channel.name = sourceName;
        channel.image = this.card.mediaImageUrl;
        channel.channelId = this.card.mediaChannelId;
        channel.fromId = this.card.mediaFromId;
        channel.type = this.card.mediaType;
        channel.summary = this.card.mediaSummary;
        // A fresh pending event id and the entry name are set before the launch, so the opened
        // list is tracked as a search from this entry.
        SearchActionTracker.getInstance().createPendingEventId();
        SearchActionTracker.getInstance().setCurSearchEntry("search_video_media");
        ContentListActivity.launch((Activity) getContext(), channel, 1);
    }

    public void refreshLikeState() {
        // Liked state is re-read from favorites storage on each call instead of taken from the
        // card, and the icon is then redrawn from that value.
        card.liked = FavoriteCursorMapper.isFavorite(card);
        CardActionHelper.updateLikeIcon(likeIcon, card);
    }

    public void updateCommentCount() {
        CardActionHelper.updateCommentView(commentCount, card);
        // When the helper leaves the text empty, the generic comment label is shown instead, so
        // the tap target never goes blank.
        if (TextUtils.isEmpty(commentCount.getText())) {
            commentCount.setText(getContext().getString(R.string.comment));
        }
    }

    protected void showPopupMenu(View anchor, View anchorSecondary) {
        DislikePopup menu = new DislikePopup(getContext(), card);
        menu.setSelectListener(new VideoInfoToggleListener(this));
        menu.show(anchor, anchorSecondary);
    }

    public void playVideo(boolean changeList) {
        FavoriteCursorMapper.deleteCard(card);

        // Only when changeList is true is a dislike request sent, carrying the card's doc id, log
        // meta and impression id plus the stored report doc id and position. The favorites removal
        // and the deleted-doc record run in both cases.
        if (changeList) {
            DislikeNewsRequest request = new DislikeNewsRequest(null);
            request.setDislikeParams(card.docId, reportDocId, reportPosition, -1, false, null, card.logMeta, card.impId);
            request.dispatch();
        }

        GlobalDataCache.getInstance().addDeletedDoc(card);

        // Current playback is stopped before the row is animated away, so no video keeps playing
        // on a dismissed item.
        VideoPlaybackController.getInstance().stopCurrent();
        if (listView != null) {
            listView.animateDismiss(this, card.docId);
        }
    }

    public void setListView(NewsListHost listView) {
        this.listView = listView;
    }

    /**
     * Until this is called, channel and doc id stay null and position stays 0 for comment, like,
     * share and dislike calls.
     */
    public void setReportInfo(final String channelId, final String docId, final int position) {
        reportChannel = channelId;
        reportDocId = docId;
        reportPosition = position;
    }

    public void setTextColor(int color) {
        sourceName.setTextColor(color);
        commentCount.setTextColor(color);
    }
}
