package com.wellatro.news.ui.movie.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ChannelNewsRequest;
import unnamed.ChannelPagerAdapter;
import unnamed.MovieCard;
import unnamed.NaviChannelBackgroundCallback;
import unnamed.NaviChannelDataCallback;

/**
 * The film channel page: the channel's movie card over its blurred poster, and one tab per entry
 * of the channel's navigation block. NaviChannelDataCallback fills it once the channel's news
 * arrive.
 */
public class NaviChannelActivity extends HipuBaseAppCompatActivity {
    public AppBarLayout mAppBarLayout;
    private View loadingView;
    private View contentView;
    private View emptyView;
    private ImageView backgroundImageView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ChannelPagerAdapter channelPagerAdapter;

    public static void launchActivity(Context context, String channelId) {
        Intent intent = new Intent(context, NaviChannelActivity.class);
        intent.putExtra("channelid", channelId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navi_channel_activity);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.navi_channel_app_bar);
        loadingView = findViewById(R.id.navi_channel_loading);
        contentView = findViewById(R.id.navi_channel_content);
        emptyView = findViewById(R.id.navi_channel_empty);
        backgroundImageView = (ImageView) findViewById(R.id.navi_channel_background);
        viewPager = (ViewPager) findViewById(R.id.navi_channel_pager);
        tabLayout = (TabLayout) findViewById(R.id.navi_channel_tabs);
        tabLayout.setupWithViewPager(viewPager);
        ChannelNewsRequest request = new ChannelNewsRequest(new NaviChannelDataCallback(this));
        request.loadChannel(null, getIntent().getStringExtra("channelid"), 0, 30, false, false, false, false);
        request.dispatch();
    }

    public static View getLoadingView(NaviChannelActivity activity) {
        return activity.loadingView;
    }

    public static View getContentView(NaviChannelActivity activity) {
        return activity.contentView;
    }

    public static View getEmptyView(NaviChannelActivity activity) {
        return activity.emptyView;
    }

    public static ImageView getBackgroundImageView(NaviChannelActivity activity) {
        return activity.backgroundImageView;
    }

    public static ViewPager getViewPager(NaviChannelActivity activity) {
        return activity.viewPager;
    }

    public static TabLayout getTabLayout(NaviChannelActivity activity) {
        return activity.tabLayout;
    }

    public static ChannelPagerAdapter getChannelPagerAdapter(NaviChannelActivity activity) {
        return activity.channelPagerAdapter;
    }

    public static void setChannelPagerAdapter(NaviChannelActivity activity, ChannelPagerAdapter adapter) {
        activity.channelPagerAdapter = adapter;
    }

    /** Shows the movie's poster, name and description; the page background becomes the blurred poster. */
    public static void showMovieCard(NaviChannelActivity activity, MovieCard card) {
        ((YdNetworkImageView) activity.findViewById(R.id.navi_channel_movie_image))
                .setImageUrl(card.imageUrl, 0, false, true, new NaviChannelBackgroundCallback(activity));
        ((TextView) activity.findViewById(R.id.navi_channel_movie_name)).setText(card.movieName);
        ((TextView) activity.findViewById(R.id.navi_channel_movie_description)).setText(card.description);
    }
}
