package com.wellatro.news.ui.content;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.Channel;
import unnamed.DeepLinkHomeActivityTask;
import unnamed.DeepLinkHomeFirstTask;
import unnamed.DeepLinkHomeSecondTask;
import unnamed.DeepLinkSearchResultTask;
import unnamed.DeepLinkStartActivitiesAltTask;
import unnamed.DeepLinkStartActivitiesTask;
import unnamed.DeepLinkWebViewHeaderTask;
import unnamed.DeepLinkWebViewTask;

/**
 * Opens the page a deep link names, above the home screen, then closes itself. The link is
 * wellatro://HOST?PARAMS with HOST one of: doc (docid), video (docid), web (url, header=1 for a
 * page with its own header), channel (id, name), home. Anything else opens the home screen.
 */
public class DeepLinkRouterActivity extends HipuBaseAppCompatActivity {
    Intent[] intentStack;

    public static Intent[] getIntentStack(DeepLinkRouterActivity activity) {
        return activity.intentStack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentStack = new Intent[]{new Intent(this, NavibarHomeActivity.class), null};
        getWindow().getDecorView().post(route(getIntent().getData()));
    }

    Runnable route(Uri uri) {
        if (uri == null || uri.getHost() == null) {
            return homeTask(null);
        }
        String host = uri.getHost();
        String docId = uri.getQueryParameter("docid");
        String url = uri.getQueryParameter("url");
        if (("doc".equals(host) || "video".equals(host)) && !TextUtils.isEmpty(docId)) {
            Intent intent = new Intent(this, NewsActivity.class);
            intent.putExtra("docid", docId);
            intent.putExtra("source_type", 1);
            intentStack[1] = intent;
            return "video".equals(host) ? videoTask() : docTask();
        } else if ("web".equals(host) && !TextUtils.isEmpty(url)) {
            return "1".equals(uri.getQueryParameter("header")) ? webHeaderTask(url) : webTask(url);
        } else if ("channel".equals(host) && !TextUtils.isEmpty(uri.getQueryParameter("id"))) {
            Channel channel = new Channel();
            channel.channelId = uri.getQueryParameter("id");
            String name = uri.getQueryParameter("name");
            channel.name = name == null ? "" : name;
            return channelTask(channel);
        }
        return homeTask(host);
    }

    Runnable docTask() {
        return new DeepLinkStartActivitiesTask(this);
    }

    Runnable videoTask() {
        return new DeepLinkStartActivitiesAltTask(this);
    }

    Runnable webTask(String url) {
        return new DeepLinkWebViewTask(this, url);
    }

    Runnable webHeaderTask(String url) {
        return new DeepLinkWebViewHeaderTask(this, url);
    }

    Runnable channelTask(Channel channel) {
        return new DeepLinkSearchResultTask(this, channel);
    }

    /** A link without a host opens home; "home" reuses a running task; an unknown host opens home unless the app is on top. */
    Runnable homeTask(String host) {
        if (host == null) {
            return new DeepLinkHomeActivityTask(this);
        }
        return "home".equals(host) ? new DeepLinkHomeFirstTask(this) : new DeepLinkHomeSecondTask(this);
    }
}
