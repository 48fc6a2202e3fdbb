package com.wellatro.news.ui.content;

import android.app.Activity;
import android.app.ActivityManager;

import java.util.List;

import unnamed.Channel;
import unnamed.DeepLinkChannelRunnable;
import unnamed.DeepLinkHeaderWebViewRunnable;
import unnamed.DeepLinkHomeRunnable;
import unnamed.DeepLinkReturnHomeTask;
import unnamed.DeepLinkStackRunnable;
import unnamed.DeepLinkStartRunnable;
import unnamed.DeepLinkUtils;
import unnamed.DeepLinkWebViewRunnable;

/**
 * The deep-link router for links that return to this app (wellatroback://HOST?PARAMS): the same links as
 * DeepLinkRouterActivity, but a channel opens its list page and "home" starts the home screen
 * only when none is running.
 */
public class DeepLinkReturnRouterActivity extends DeepLinkRouterActivity {

    public static boolean hasHomeActivity(Activity activity) {
        List<ActivityManager.RunningTaskInfo> tasks = DeepLinkUtils.getRunningTasks2(activity);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (task.baseActivity != null && task.baseActivity.getClassName().endsWith("NavibarHomeActivity")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    Runnable docTask() {
        return new DeepLinkStartRunnable(this);
    }

    @Override
    Runnable videoTask() {
        return new DeepLinkStackRunnable(this);
    }

    @Override
    Runnable webTask(String url) {
        return new DeepLinkWebViewRunnable(this, url);
    }

    @Override
    Runnable webHeaderTask(String url) {
        return new DeepLinkHeaderWebViewRunnable(this, url);
    }

    @Override
    Runnable channelTask(Channel channel) {
        return new DeepLinkChannelRunnable(this, channel);
    }

    @Override
    Runnable homeTask(String host) {
        return host == null ? new DeepLinkReturnHomeTask(this) : new DeepLinkHomeRunnable(this);
    }
}
