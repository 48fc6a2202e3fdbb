package com.wellatro.news.ui.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AudioServiceClient;
import unnamed.BackClickListener;
import unnamed.BookableChannelHeader;
import unnamed.Channel;
import unnamed.ChannelCreateCallback;
import unnamed.ChannelGroup3;
import unnamed.ChannelManager;
import unnamed.ChannelResultForwarder;
import unnamed.ContentListBookClickListener;
import unnamed.ContentListHost;
import unnamed.HeaderFactory;
import unnamed.NewsListFragment;
import unnamed.PlayEntry;

/**
 * The news list of one channel, keyword or pushed topic, outside the home screen: its title, a
 * button that books the channel, and the list itself.
 */
public class ContentListActivity extends HipuBaseAppCompatActivity {
    public Channel channel;
    /** The list's source type: 1 a channel, 4 a keyword, 16 a push, 26 a pushed channel. */
    public int channelMode = 1;
    public String sourceId;
    public ChannelGroup3 channelGroup;
    public boolean showHeader = false;
    public String groupName;
    public boolean mShowBookShareDialogDone = false;
    public boolean mbFromWebView = false;
    /** Hears how booking the channel ended. */
    public ChannelManager.ActionCallback bookCallback = new ChannelCreateCallback(this);
    private final AudioServiceClient audioClient = new ContentListHost(this);
    private TextView bookButton;
    private View maskView;
    private View footerView;

    /** Told when a booking has ended, whichever way. */
    public interface BookCallback {
        void onBookFinished();
    }

    public static void launch(Activity activity, Channel channel, int sourceType) {
        launch(activity, channel, sourceType, false);
    }

    public static void launch(Activity activity, Channel channel, int sourceType, boolean showHeader) {
        Intent intent = new Intent(activity, ContentListActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("show_header", showHeader);
        activity.startActivity(intent);
    }

    public static void launchForSearch(Activity activity, Channel channel, int sourceType, String actionSource) {
        launchForSearch(activity, channel, sourceType, actionSource, false, null);
    }

    public static void launchForSearch(Activity activity, Channel channel, int sourceType, String actionSource,
                                       boolean fromWebView) {
        launchForSearch(activity, channel, sourceType, actionSource, fromWebView, null);
    }

    public static void launchForSearch(Activity activity, Channel channel, int sourceType, String actionSource,
                                       boolean fromWebView, String sourceId) {
        Intent intent = new Intent(activity, ContentListActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("actionSource", actionSource);
        intent.putExtra("from_webview", fromWebView);
        intent.putExtra("source_id", sourceId);
        activity.startActivity(intent);
    }

    public static Intent generateLaunchIntentForPushTopic(Context context, String channelId, String title) {
        Channel channel = new Channel();
        channel.channelId = channelId;
        channel.name = title;
        Intent intent = new Intent(context, ContentListActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", 16);
        return intent;
    }

    public static Intent generateLaunchIntentForPushChannel(Context context, String channelId, String name) {
        Channel channel = new Channel();
        channel.channelId = channelId;
        channel.name = name;
        Intent intent = new Intent(context, ContentListActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", 26);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_list);
        Intent intent = getIntent();
        channel = (Channel) intent.getSerializableExtra("channel");
        if (channel == null) {
            channel = new Channel();
        }
        channelMode = intent.getIntExtra("source_type", 1);
        showHeader = intent.getBooleanExtra("show_header", false);
        mbFromWebView = intent.getBooleanExtra("from_webview", false);
        sourceId = intent.getStringExtra("source_id");
        groupName = channel.name;

        ((TextView) findViewById(R.id.content_list_title)).setText(channel.name);
        findViewById(R.id.content_list_back).setOnClickListener(new BackClickListener(this, true));
        bookButton = (TextView) findViewById(R.id.content_list_book);
        bookButton.setOnClickListener(new ContentListBookClickListener(this));
        maskView = findViewById(R.id.content_list_mask);
        footerView = findViewById(R.id.content_list_footer);
        BookableChannelHeader header = HeaderFactory.createHeader(this);
        if (header != null) {
            ((ViewGroup) findViewById(R.id.fragment_container).getParent()).addView(header.getHeaderView(), 1);
        }
        if (ChannelManager.getInstance().getChannelFromCache(channel.channelId) != null) {
            setBookButtonToOrdered();
        }

        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt("source_type", channelMode);
            args.putString("channelid", channel.channelId);
            args.putString("channelname", channel.name);
            args.putString("keywords", channel.name);
            args.putString("actionSource", intent.getStringExtra("actionSource"));
            Fragment fragment = new NewsListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /** Books the shown channel into the current group. */
    public void onBookChannel(View button, boolean fromButton, BookCallback callback) {
        disableBookBtn();
        ChannelManager.getInstance().reportChannelAction(currentGroupId, channel, "channel_news_list",
                ChannelManager.getInstance().getVisibleCount(currentGroupId), new ChannelResultForwarder(this, callback));
    }

    public void setBookButtonToOrdered() {
        bookButton.setText(R.string.content_list_booked);
        bookButton.setEnabled(false);
    }

    public void resetBookButton() {
        bookButton.setText(R.string.content_list_book);
        bookButton.setEnabled(true);
    }

    public void enableBookBtn() {
        bookButton.setEnabled(true);
    }

    public void disableBookBtn() {
        bookButton.setEnabled(false);
    }

    public void showMask() {
        maskView.setVisibility(View.VISIBLE);
    }

    public void removeMask() {
        maskView.setVisibility(View.GONE);
    }

    public void setFooterVisible(boolean visible) {
        footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void playAudio(PlayEntry entry) {
        audioClient.enqueue(entry);
    }
}
