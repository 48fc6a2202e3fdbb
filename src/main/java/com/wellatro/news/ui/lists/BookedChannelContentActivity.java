package com.wellatro.news.ui.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.stock.StockActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioServiceClient;
import unnamed.BackClickListener;
import unnamed.BookedChannelActivityClickListener;
import unnamed.BookedChannelChannelAddCallback;
import unnamed.BookedChannelGroupListListener;
import unnamed.BookedChannelHost;
import unnamed.Channel;
import unnamed.ChannelManager;
import unnamed.NewsListFragment;
import unnamed.PlayEntry;

/**
 * The news of a channel the user booked, or of a keyword, with the channel's name on top; when
 * the channel is not booked yet a bar offers to book it. Several booked channels page sideways.
 */
public class BookedChannelContentActivity extends HipuBaseAppCompatActivity {
    private Channel channel;
    private String currentKeyWord;
    private String toChannelId;
    private boolean fromDeepLink;
    private List<Channel> bookedChannels = new ArrayList<Channel>();
    private ChannelPagerAdapter pagerAdapter;
    private ViewPager pager;
    private TextView channelNameView;
    private View needBookedView;
    private View mappedNewsView;
    private final AudioServiceClient audioClient = new BookedChannelHost(this);

    /** A row of the channel popup: the channel it opens. */
    public static class Item {
        public Channel data;

        public Item(Channel data) {
            this.data = data;
        }
    }

    /** One page per channel, each its news list. */
    public static class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Channel> channels = new ArrayList<Channel>();
        private final int sourceType;
        private final String keyword;
        private Fragment current;

        ChannelPagerAdapter(FragmentManager manager, int sourceType, String keyword) {
            super(manager);
            this.sourceType = sourceType;
            this.keyword = keyword;
        }

        public void setData(List<Channel> pages) {
            channels.clear();
            channels.addAll(pages);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            Channel page = channels.get(position);
            Bundle args = new Bundle();
            args.putInt("source_type", sourceType);
            args.putString("channelid", page.channelId);
            args.putString("channelname", page.name);
            args.putString("keywords", keyword != null ? keyword : page.name);
            Fragment fragment = new NewsListFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void setPrimaryItem(android.view.ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            current = (Fragment) object;
        }

        @Override
        public int getCount() {
            return channels.size();
        }
    }

    public static void launch(Activity activity, Channel channel, int sourceType) {
        launch(activity, channel, channel != null ? channel.name : null, sourceType, false, null, false, false);
    }

    public static void launch(Activity activity, Channel channel, boolean fromDeepLink) {
        Intent intent = intentFor(activity, channel, channel != null ? channel.name : null, 1);
        intent.putExtra("from_deeplink", fromDeepLink);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, Channel channel, String keyword, int sourceType, boolean showHeader,
                              String actionSource, boolean fromWebView, boolean fromDeepLink) {
        Intent intent = intentFor(activity, channel, keyword, sourceType);
        intent.putExtra("actionSource", actionSource);
        intent.putExtra("from_deeplink", fromDeepLink);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, Channel channel, String keyword, int sourceType, boolean showHeader,
                              String actionSource, boolean fromWebView, boolean fromSearch, boolean eraseIt,
                              String searchWord, boolean fromDeepLink) {
        launch(activity, channel, searchWord != null ? searchWord : keyword, sourceType, showHeader, actionSource,
                fromWebView, fromDeepLink);
    }

    /** Opens the list of a vertical, such as a city's or a theme's. */
    public static void launchVertical(Context context, String verticalId, String template, String name) {
        Channel channel = new Channel();
        channel.name = name;
        Intent intent = intentFor(context, channel, name, 24);
        intent.putExtra("verticalId", verticalId);
        intent.putExtra("template", template);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchStockActivity(Activity activity, Channel channel, int sourceType, boolean fromDeepLink) {
        Intent intent = new Intent(activity, StockActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", sourceType);
        activity.startActivity(intent);
    }

    private static Intent intentFor(Context context, Channel channel, String keyword, int sourceType) {
        Intent intent = new Intent(context, BookedChannelContentActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("keyword", keyword);
        intent.putExtra("source_type", sourceType);
        return intent;
    }

    public static Channel getChannel(BookedChannelContentActivity activity) {
        return activity.channel;
    }

    public static void setChannel(BookedChannelContentActivity activity, Channel channel) {
        if (channel != null) {
            activity.channel = channel;
        }
    }

    public static TextView getChannelNameView(BookedChannelContentActivity activity) {
        return activity.channelNameView;
    }

    public static View getNeedBookedView(BookedChannelContentActivity activity) {
        return activity.needBookedView;
    }

    public static View getMappedNewsView(BookedChannelContentActivity activity) {
        return activity.mappedNewsView;
    }

    public static Fragment getNewsListView(BookedChannelContentActivity activity) {
        return activity.pagerAdapter.current;
    }

    public static String getCurrentKeyWord(BookedChannelContentActivity activity) {
        return activity.currentKeyWord;
    }

    public static void setCurrentKeyWord(BookedChannelContentActivity activity, String keyWord) {
        activity.currentKeyWord = keyWord;
    }

    public static String getToChannelId(BookedChannelContentActivity activity) {
        return activity.toChannelId;
    }

    public static void setToChannelId(BookedChannelContentActivity activity, String channelId) {
        activity.toChannelId = channelId;
    }

    public static List<Channel> getBookedChannels(BookedChannelContentActivity activity) {
        return activity.bookedChannels;
    }

    public static void setBookedChannels(BookedChannelContentActivity activity, List<Channel> channels) {
        activity.bookedChannels = new ArrayList<Channel>(channels);
    }

    public static boolean isBookedChannelFromDeepLink(BookedChannelContentActivity activity) {
        return activity.fromDeepLink;
    }

    public static ChannelPagerAdapter getPagerAdapter(BookedChannelContentActivity activity) {
        return activity.pagerAdapter;
    }

    public static List<Channel> toPageData(List<Channel> channels) {
        return new ArrayList<Channel>(channels);
    }

    public static void selectPage(BookedChannelContentActivity activity, int position) {
        if (position >= 0 && position < activity.pagerAdapter.getCount()) {
            activity.pager.setCurrentItem(position);
        }
    }

    /** Opens the chosen channel in place of the shown one. */
    public static void onItemClicked(BookedChannelContentActivity activity, Channel channel) {
        int index = activity.bookedChannels.indexOf(channel);
        if (index >= 0) {
            selectPage(activity, index);
        } else {
            launch(activity, channel, 1);
        }
    }

    public static void onPopupDismissed(BookedChannelContentActivity activity) {
        activity.mappedNewsView.setSelected(false);
    }

    /** The book bar was tapped: the shown channel is booked into the current group. */
    public static void onViewClicked(BookedChannelContentActivity activity) {
        ChannelManager.getInstance().reportChannelAction(activity.currentGroupId, activity.channel, "channel_news_list",
                ChannelManager.getInstance().getVisibleCount(activity.currentGroupId),
                new BookedChannelChannelAddCallback(activity));
    }

    public void playAudio(PlayEntry entry) {
        audioClient.enqueue(entry);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booked_channel);
        Intent intent = getIntent();
        channel = (Channel) intent.getSerializableExtra("channel");
        if (channel == null) {
            channel = new Channel();
        }
        currentKeyWord = intent.getStringExtra("keyword");
        fromDeepLink = intent.getBooleanExtra("from_deeplink", false);
        channelNameView = (TextView) findViewById(R.id.booked_channel_name);
        channelNameView.setText(currentKeyWord != null ? currentKeyWord : channel.name);
        needBookedView = findViewById(R.id.booked_channel_book);
        mappedNewsView = findViewById(R.id.booked_channel_more);
        findViewById(R.id.booked_channel_back).setOnClickListener(new BackClickListener(this, true));
        needBookedView.setOnClickListener(new BookedChannelActivityClickListener(this));
        needBookedView.setVisibility(ChannelManager.getInstance().isChannelSubscribed(channel) ? View.GONE : View.VISIBLE);
        pager = (ViewPager) findViewById(R.id.booked_channel_pager);
        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), intent.getIntExtra("source_type", 1),
                currentKeyWord);
        pager.setAdapter(pagerAdapter);
        bookedChannels.add(channel);
        pagerAdapter.setData(toPageData(bookedChannels));
        ChannelManager.getInstance().addGroupListListener(groupListListener);
    }

    private final BookedChannelGroupListListener groupListListener = new BookedChannelGroupListListener(this);

    @Override
    public void onDestroy() {
        ChannelManager.getInstance().removeGroupListListener(groupListListener);
        super.onDestroy();
    }
}
