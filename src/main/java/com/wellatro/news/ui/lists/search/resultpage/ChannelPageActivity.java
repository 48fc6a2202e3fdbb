package com.wellatro.news.ui.lists.search.resultpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ChannelPageBookClickListener;
import unnamed.Channel;
import unnamed.ChannelPageActionListener;
import unnamed.ChannelPageCreateCallback;
import unnamed.ChannelPageDeleteCallback;
import unnamed.ChannelPageHost;
import unnamed.ChannelPageListListener;
import unnamed.ChannelPageSwipeListener;
import unnamed.CommonBusinessModule;
import unnamed.ChannelManager;
import unnamed.NewsListFragment;
import unnamed.PlayEntry;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;

/**
 * A channel's own page: its news list under a title bar with search, subscribe and book buttons.
 * Subscribing adds the channel to the current group; unsubscribing removes it.
 */
public class ChannelPageActivity extends HipuBaseAppCompatActivity {
    public Channel channel;
    public NewsListFragment fragment;
    private String keywords;
    private TextView titleView;
    private View searchButton;
    private YdProgressButton subscribeButton;
    private View bookView;
    private View bookedView;
    private View bgMask;
    private ChannelPageHost audioHost;

    /**
     * An entry of the page that opens its data when tapped.
     */
    public static class ChannelPageItem {
        public Channel data;
    }

    public static void launch(Activity activity, Channel channel, int sourceType) {
        if (activity == null || channel == null) {
            return;
        }
        Intent intent = new Intent(activity, ChannelPageActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", sourceType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_page_activity);
        channel = (Channel) getIntent().getSerializableExtra("channel");
        if (channel == null) {
            finish();
            return;
        }
        currentGroupId = CommonBusinessModule.getInstance().currentGroupId;
        currentGroupFromId = CommonBusinessModule.getInstance().currentGroupFromId;
        ((SwipableVerticalLinearLayout) findViewById(R.id.swipe_layout)).setOnSwipingListener(new ChannelPageSwipeListener(this));
        titleView = (TextView) findViewById(R.id.txt_title);
        titleView.setText(channel.name);
        searchButton = findViewById(R.id.btn_search);
        subscribeButton = (YdProgressButton) findViewById(R.id.btn_subscribe);
        subscribeButton.setOnClickListener(new ChannelPageActionListener(this));
        bookView = findViewById(R.id.btn_book);
        bookView.setOnClickListener(new ChannelPageBookClickListener(this));
        bookedView = findViewById(R.id.txt_booked);
        bgMask = findViewById(R.id.bg_mask);
        syncSubscribeState(this);

        fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt("source_type", getIntent().getIntExtra("source_type", 1));
        args.putString("channelid", channel.channelId);
        args.putString("channelname", channel.name);
        args.putString("channeltype", channel.type);
        args.putString("from_id", channel.fromId);
        args.putString("group_id", currentGroupId);
        args.putString("group_from_id", currentGroupFromId);
        fragment.setArguments(args);
        fragment.setScrollListener(new ChannelPageListListener(this));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
        audioHost = new ChannelPageHost(this);
    }

    public void onBack(View view) {
        finish();
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * The channel is no longer subscribed here; the page stays on it.
     */
    public void removeChannel(Channel channel) {
        channel.subscribed = false;
    }

    public void removeBgMask() {
        bgMask.setVisibility(View.GONE);
    }

    public void playAudio(PlayEntry entry) {
        audioHost.enqueue(entry);
    }

    public static YdProgressButton getSubscribeButton(ChannelPageActivity activity) {
        return activity.subscribeButton;
    }

    public static View getSearchButton(ChannelPageActivity activity) {
        return activity.searchButton;
    }

    public static TextView getTitleView(ChannelPageActivity activity) {
        return activity.titleView;
    }

    public static String getKeywords(ChannelPageActivity activity) {
        return activity.keywords;
    }

    public static void setKeywords(ChannelPageActivity activity, String keywords) {
        activity.keywords = keywords;
    }

    public static View getBookView(ChannelPageActivity activity) {
        return activity.bookView;
    }

    public static View getBookedView(ChannelPageActivity activity) {
        return activity.bookedView;
    }

    /**
     * Shows whether the page's channel is in the reader's channels.
     */
    public static void syncSubscribeState(ChannelPageActivity activity) {
        boolean subscribed = ChannelManager.getInstance().isChannelSubscribed(activity.channel);
        activity.subscribeButton.setSelected(subscribed);
        activity.bookView.setVisibility(subscribed ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Takes the ids the server gave the subscribed channel.
     */
    public static void applyChannelInfo(ChannelPageActivity activity, Channel returned) {
        if (returned != null && !TextUtils.isEmpty(returned.channelId)) {
            activity.channel.channelId = returned.channelId;
        }
        syncSubscribeState(activity);
    }

    /**
     * Unsubscribes a subscribed channel, otherwise subscribes it to the current group.
     */
    public static void handleSubscribeClick(ChannelPageActivity activity) {
        activity.subscribeButton.start();
        if (ChannelManager.getInstance().isChannelSubscribed(activity.channel)) {
            ChannelManager.getInstance().runChannelTask(activity.currentGroupId, activity.channel,
                    new ChannelPageDeleteCallback(activity, activity.channel));
        } else {
            ChannelManager.getInstance().reportChannelAction(activity.currentGroupId, activity.channel, "channelPage",
                    ChannelManager.getInstance().getVisibleCount(activity.currentGroupFromId),
                    new ChannelPageCreateCallback(activity));
        }
    }

    public static void openItem(ChannelPageActivity activity, Channel data) {
        launch(activity, data, 1);
    }

    /**
     * Shares the channel's page through the system share sheet.
     */
    public static void shareToSocial(Activity activity, String name, boolean fromDialog) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, name);
        activity.startActivity(Intent.createChooser(intent, name));
    }
}
