package com.wellatro.news.ui.movie.detail;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The film channel page. Minimal form written for the content-web part (NewsJsBridge opens it);
 * the channels-home part owns this class.
 */
public class NaviChannelActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Context context, String channelId) {
        Intent intent = new Intent(context, NaviChannelActivity.class);
        intent.putExtra("channelid", channelId);
        context.startActivity(intent);
    }
}
