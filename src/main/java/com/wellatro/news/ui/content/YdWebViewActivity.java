package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Intent;

/**
 * A web page opened from another page or a card: HipuWebViewActivity whose title follows the
 * page's own title.
 */
public class YdWebViewActivity extends HipuWebViewActivity {

    /** showToolbar puts the back-and-title bar above the page; without it the page fills the screen. */
    public static void launchActivity(Activity activity, String title, boolean showToolbar, String url) {
        Intent intent = new Intent(activity, YdWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("webview_toolbar_type", showToolbar ? "top" : "bottom");
        activity.startActivity(intent);
    }

    public void setWebViewTitle(String title) {
        setHeader(title, null, null);
    }

    public static void handleDelayedTask(YdWebViewActivity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
