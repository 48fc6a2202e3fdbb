package com.wellatro.news.ui.lists;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Channel;

/**
 * Routes a channel or keyword that a search card or a link names to the page that shows it,
 * its news list, and closes.
 */
public class ChannelRouterActivity extends HipuBaseAppCompatActivity {

    public static void launch(Activity activity, Channel channel, int sourceType, boolean showHeader,
                              boolean fromWebView, String actionSource, String routeParam) {
        Intent intent = new Intent(activity, ChannelRouterActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("show_header", showHeader);
        intent.putExtra("from_webview", fromWebView);
        intent.putExtra("actionSource", actionSource);
        intent.putExtra("route_param", routeParam);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Intent list = new Intent(this, ContentListActivity.class);
        list.putExtras(intent);
        startActivity(list);
        finish();
    }
}
