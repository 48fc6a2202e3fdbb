package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.CallbackRunner;
import unnamed.Channel;
import unnamed.ChannelAdder;
import unnamed.ChannelCallback;
import unnamed.ChannelDeleter;
import unnamed.ChannelManager;
import unnamed.LiveCard;
import unnamed.VideoLiveJikeListener;

/**
 * A live card with a button that books (or unbooks) the live's channel; VideoLiveJikeListener
 * follows each request and flips the booked state when it succeeds.
 */
public class VideoLiveForJikeCardView extends VideoLiveBaseCardView {
    public boolean booked;
    public Context hostContext;
    public int reportSource;
    public int reportPage;
    public LiveCard liveDoc;
    public YdProgressButton bookButton;
    private final ChannelCallback.Listener bookListener = new VideoLiveJikeListener(this);

    public VideoLiveForJikeCardView(Context context) {
        super(context);
        hostContext = context;
    }

    @Override
    protected void initWidgets() {
        bookButton = new YdProgressButton(getContext());
        bookButton.setVisibility(GONE);
        bookButton.setOnClickListener(this);
        addView(bookButton);
    }

    @Override
    protected void bindData() {
        liveDoc = data;
        reportSource = listHost == null ? 0 : listHost.getSourceType();
        boolean bookable = liveDoc != null && liveDoc.channelInfo != null;
        booked = bookable && ChannelManager.getInstance().isChannelSubscribed(liveDoc.channelInfo);
        bookButton.setVisibility(bookable ? VISIBLE : GONE);
        bookButton.setSelected(booked);
    }

    @Override
    public void onClick(View v) {
        if (v == bookButton) {
            toggleBook();
        } else {
            super.onClick(v);
        }
    }

    /** Books an unbooked channel and unbooks a booked one; only an app page can run the request. */
    private void toggleBook() {
        if (liveDoc == null || liveDoc.channelInfo == null || !(hostContext instanceof HipuBaseAppCompatActivity)) {
            return;
        }
        HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) hostContext;
        ChannelCallback request = booked
                ? new ChannelDeleter(activity, liveDoc.channelInfo, bookListener)
                : new ChannelAdder(activity, liveDoc.channelInfo, bookListener);
        new CallbackRunner(request).execute();
    }

    /** The channel was booked: the card keeps the id the server gave it. */
    public void showBooked(Channel channel) {
        if (channel != null && liveDoc != null && liveDoc.channelInfo != null) {
            liveDoc.channelInfo.channelId = channel.channelId;
        }
    }

    /** The channel was unbooked: the card forgets its id. */
    public static void showUnbooked(VideoLiveForJikeCardView card) {
        if (card.liveDoc != null && card.liveDoc.channelInfo != null) {
            card.liveDoc.channelInfo.channelId = "";
        }
    }
}
