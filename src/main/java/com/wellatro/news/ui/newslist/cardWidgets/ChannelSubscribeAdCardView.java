/*
 * Shows a header card for subscribing to a channel, using an ad image when one exists. It inflates
 * the channel header layout, picks a background image, shows the title and a subscribe toggle
 * button, and routes share and subscribe actions to the base class. Before each bind or action it
 * calls resolveChannel. That call replaces or fills the inherited channel field with
 * ChannelManager data matched by id or by name, carrying over the card's subscribed and enabled
 * flags. The progress hooks drive the toggle button's spinner around the base-class subscribe
 * calls.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;

import java.util.List;

import unnamed.AdItem;
import unnamed.CommonBusinessModule;
import unnamed.Channel;
import unnamed.ChannelManager;

@NBSInstrumented
public class ChannelSubscribeAdCardView extends ChannelSubscribeBaseCardView implements YdProgressButton.ProgressButtonListener {
    private ImageView adTagView;
    private YdRatioImageView headerBgView;
    private TextView titleView;
    private FrameLayout shareButton;
    private FrameLayout pastButton;
    private YdProgressButton bookButton;

    public ChannelSubscribeAdCardView(Context context) {
        super(context);
    }

    public ChannelSubscribeAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelSubscribeAdCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        // This runs from the base constructor, so it relies only on context, which the base init
        // sets before calling it.
        LayoutInflater.from(context).inflate(R.layout.channel_header, this);
        headerBgView = (YdRatioImageView) findViewById(R.id.imv_header_bg);
        adTagView = (ImageView) findViewById(R.id.ad_tag);
        titleView = (TextView) findViewById(R.id.txv_header_title);
        shareButton = (FrameLayout) findViewById(R.id.btn_header_share);
        pastButton = (FrameLayout) findViewById(R.id.channel_book_past);
        bookButton = (YdProgressButton) findViewById(R.id.channel_book);
        // The book button starts visible and the past button hidden; bindData may later hide the
        // book button.
        bookButton.setVisibility(View.VISIBLE);
        pastButton.setVisibility(View.GONE);
        bookButton.setOnButtonClickListener(this);
        shareButton.setOnClickListener(this);
        findViewById(R.id.root_container).setOnClickListener(this);
    }

    @Override
    protected void bindData() {
        if (channel != null) {
            resolveChannel();

            // Subscribed channels hide the share button with INVISIBLE, which keeps its slot in
            // the layout.
            if (channel.subscribed) {
                shareButton.setVisibility(View.INVISIBLE);
            }

            // Background priority: the ad image first, then the channel image (only when a channel
            // id exists), otherwise a fixed cover drawable stretched with FIT_XY.
            if (!TextUtils.isEmpty(channel.adImage)) {
                loadHeaderImage(headerBgView, channel.adImage, true);
            } else if (!TextUtils.isEmpty(channel.image) && !TextUtils.isEmpty(channel.channelId)) {
                loadHeaderImage(headerBgView, channel.image, false);
            } else {
                headerBgView.setmScaleType(ImageView.ScaleType.FIT_XY);
                headerBgView.setBackgroundResource(R.drawable.ch_cover_bg);
            }

            if (!TextUtils.isEmpty(channel.name)) {
                titleView.setText(channel.name);
            }

            // The toggle's selected state mirrors the subscription only for channels whose enabled
            // flag is false; enabled channels have the button hidden.
            if (!channel.enabled) {
                if (ChannelManager.getInstance().isChannelSubscribed(channel)) {
                    bookButton.setSelected(true);
                } else {
                    bookButton.setSelected(false);
                }
            } else {
                bookButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void stopProgress() {
        bookButton.stop();
    }

    @Override
    protected void startProgress() {
        bookButton.start();
    }

    @Override
    public void resetProgress() {
        bookButton.reset();
        // After the reset, the channel is resolved again so its fields match ChannelManager's
        // current copy.
        resolveChannel();
    }

    /**
     * Picks how to load the image by its source. Ad images and URLs with the listed host prefix
     * load with arguments 7 and true. Any other URL is first given a custom 640 by 320 size, then
     * loaded with 5 and false. The ad tag is shown only when the card's channel info is not
     * expanded.
     */
    private void loadHeaderImage(YdNetworkImageView icon, String imageUrl, boolean isAdImage) {
        if (imageUrl == null)
            return;
        if (isAdImage) {
            icon.setImageUrl(imageUrl,7, true);
            if (adTagView != null) {
                adTagView.setVisibility(itemData.channelInfo.expanded ? View.GONE : View.VISIBLE);
            }
        } else if (imageUrl.startsWith("http://s.imgcdn.example") || imageUrl.startsWith("s.imgcdn.example")) {
            icon.setImageUrl(imageUrl,7, true);
        } else {
            icon.setCustomizedImageSize(640, 320);
            icon.setImageUrl(imageUrl, 5, false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == shareButton) {
            super.showSharePopup();
        } else {
            // Clicks other than share, including the root container, only re-resolve the channel.
            resolveChannel();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSelectedClick(View view) {
        resolveChannel();
        super.onUnsubscribeClick(view);
    }

    @Override
    public void onUnselectedClick(View view) {
        resolveChannel();
        super.onSubscribeClick(view);
    }

    private void resolveChannel() {
        if (channel == null)
            return;
        // Cards without a channel id are matched by name; all others are matched by id.
        if (TextUtils.isEmpty(itemData.channelId)) {
            resolveChannelByName();
        } else {
            resolveChannelById();
        }

        // The search page is handed the channel object, which may have just been replaced.
        if (context instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) context).setChannel(channel);
        }
    }

    private void resolveChannelByName() {
        channel.name = itemData.name;

        String groupId = CommonBusinessModule.getInstance().groupId;
        List<Channel> channels = ChannelManager.getInstance().getChannels(groupId);
        if (channels != null) {
            // The first channel in the current group with the same name replaces the field and
            // takes over the card's subscribed and enabled flags. With no match, the card's own
            // object is kept and only its name changes.
            for (Channel c : channels) {
                if (TextUtils.equals(c.name, channel.name)) {
                    c.subscribed = channel.subscribed;
                    c.enabled = channel.enabled;
                    channel = c;
                    break;
                }
            }
        }

        // An AdItem related item supplies the ad image and overrides any adImage on the matched
        // channel; instanceof already excludes null.
        if (itemData.relatedItem != null && itemData.relatedItem instanceof AdItem) {
            AdItem ad = (AdItem) itemData.relatedItem;
            channel.adImage = ad.getImageUrl();
        }
    }

    private void resolveChannelById() {
        String groupId = CommonBusinessModule.getInstance().groupId;
        // On a cache hit the field is replaced, as in the name lookup. On a miss, id, name, image
        // and type are copied from the card into the existing object, with fromId and channelId
        // both set to the card's id.
        Channel c = ChannelManager.getInstance().getChannelFromCache(itemData.channelId);
        if (c != null) {
            c.subscribed = channel.subscribed;
            c.enabled = channel.enabled;
            channel = c;
        } else {
            channel.fromId = itemData.channelId;
            channel.channelId = itemData.channelId;
            channel.name = itemData.name;
            channel.image = itemData.image;
            channel.type = itemData.type;
        }

        if (itemData.relatedItem != null && itemData.relatedItem instanceof AdItem) {
            AdItem ad = (AdItem) itemData.relatedItem;
            channel.adImage = ad.getImageUrl();
        }
    }
}
