package com.wellatro.news.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;

import unnamed.AddAppBackClickListener;
import unnamed.AddAppModeClickListener;
import unnamed.AddAppSwipeListener;
import unnamed.ApiRequest;
import unnamed.GlobalDataCache;
import unnamed.ResourceModeConfig;
import unnamed.WebContentController;

/**
 * The screen that adds apps (channel groups) to the home: the app page of the server in a web
 * view, whose buttons add an app through the JS bridge, left by the back button or a swipe back. The mode label switches between remote and local
 * resources and reloads the page.
 */
public class AddAppActivity extends HipuBaseAppCompatActivity {
    private boolean useRemote;
    private WebView webView;

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, AddAppActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_app_activity);
        useRemote = ResourceModeConfig.getInstance().isUseRemote();
        ((SwipableVerticalLinearLayout) findViewById(R.id.add_app_root)).setOnSwipingListener(new AddAppSwipeListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new AddAppBackClickListener(this));
        TextView modeText = (TextView) findViewById(R.id.add_app_mode);
        modeText.setText(useRemote ? "remote" : "local");
        modeText.setOnClickListener(new AddAppModeClickListener(this, modeText));
        webView = (WebView) findViewById(R.id.add_app_web);
        String url = ApiRequest.getMainUrl() + "group/add-app";
        // the page adds an app through the JS bridge (container.createAppGroup)
        new WebContentController((YdContentWebView) webView, this, url).setupWebView();
        // the page's request names the reader by the session cookie, as the app's requests do
        CookieManager.getInstance().setCookie(url, GlobalDataCache.getInstance().getCookie());
        webView.loadUrl(url);
    }

    public void onBack() {
        onBackPressed();
    }

    public static boolean isUseRemote(AddAppActivity activity) {
        return activity.useRemote;
    }

    public static void setUseRemote(AddAppActivity activity, boolean useRemote) {
        activity.useRemote = useRemote;
    }

    /** The page of apps, reloaded when the resource mode changes. */
    public static WebView getDataLoader(AddAppActivity activity) {
        return activity.webView;
    }
}
