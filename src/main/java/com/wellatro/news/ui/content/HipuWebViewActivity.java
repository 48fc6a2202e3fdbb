package com.wellatro.news.ui.content;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;

import java.io.File;

import unnamed.AdItem;
import unnamed.ArticleItem;
import unnamed.CardHolder;

/**
 * A web page in its own screen: a top bar with back and title over YdWebViewFragment. The intent
 * carries "url", "title", "webview_toolbar_type" ("top", "bottom" or "transparent"), "impid",
 * "logmeta", for pages opened from a push "push_meta", and for an ad's landing page "ad_card"
 * and "cid".
 */
public class HipuWebViewActivity extends HipuBaseAppCompatActivity {
    private static final String TAG = "HipuWebViewActivity";

    protected String url;
    protected String title;
    protected String toolbarType;
    public YdWebViewFragment webView;
    public ProgressBar progressBar;
    public CardHolder mPushMeta;
    private TextView titleView;
    private TextView subtitleView;

    /** The page a "url" push opens: its address and title. */
    public static Intent generateLaunchIntentForUrlPush(Context context, String url, String title) {
        return new Intent(context, HipuWebViewActivity.class).putExtra("url", url).putExtra("title", title);
    }

    public static void launchActivity(Context context, String url, String toolbarType, String title) {
        launchActivity(context, url, toolbarType, title, null, null);
    }

    public static void launchActivity(Context context, String url, String toolbarType, String title, String impId, String logMeta) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_toolbar_type", toolbarType);
        intent.putExtra("title", title);
        intent.putExtra("impid", impId);
        intent.putExtra("logmeta", logMeta);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, ArticleItem item, String toolbarType, String title) {
        if (item != null) {
            launchActivity(context, item.url, toolbarType, title, item.impId, item.logMeta);
        }
    }

    public static String getLogTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hipu_webview_activity);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        titleView = (TextView) findViewById(R.id.txtTitle);
        subtitleView = (TextView) findViewById(R.id.txtSubtitle);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack(v);
            }
        });
        handleIntent(getIntent());
        if (isFinishing()) {
            return;
        }
        View topBar = findViewById(R.id.toolbar);
        topBar.setVisibility("bottom".equals(toolbarType) ? View.GONE : View.VISIBLE);
        if (isTransparentTopBar()) {
            topBar.setBackgroundColor(Color.TRANSPARENT);
        }
        titleView.setText(title);

        webView = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webContainer);
        if (webView == null) {
            webView = new YdWebViewFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putString("actionSrc", getIntent().getStringExtra("actionSrc"));
            webView.setArguments(args);
            webView.setProgressBar(progressBar);
            getSupportFragmentManager().beginTransaction().add(R.id.webContainer, webView).commitNow();
        }
    }

    /** An ad's landing page ("ad_card", "cid") is reported by the web view once it has loaded. */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Object ad = getIntent().getSerializableExtra("ad_card");
        if (ad instanceof AdItem && webView != null) {
            webView.setNewsItem((AdItem) ad, getIntent().getLongExtra("cid", 0));
        }
    }

    /** Reads the page to show; a subclass adds its own checks. */
    protected void handleIntent(Intent intent) {
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        toolbarType = intent.getStringExtra("webview_toolbar_type");
        Object pushMeta = intent.getSerializableExtra("push_meta");
        if (pushMeta instanceof CardHolder) {
            mPushMeta = (CardHolder) pushMeta;
        }
    }

    protected boolean isTransparentTopBar() {
        return "transparent".equals(toolbarType);
    }

    /** Back goes back in the page's history first, and closes the screen at its start. */
    public void onBack(View v) {
        if (webView != null && webView.canGoBackPage()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBack(null);
    }

    @Override
    public int getPageEnumId() {
        return Page.PageWebView;
    }

    /** Shows the page's own header; an empty title keeps the one from the intent. */
    public void setHeader(String title, String subtitle, String category) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }

    /** Shows a downloaded file in the page itself. */
    public static void loadLocalFile(HipuWebViewActivity activity, String path) {
        hideProgress(activity);
        activity.webView.loadUrl(Uri.fromFile(new File(path)).toString());
    }

    /** Hands a downloaded file to the app that views its type; the page stays if none does. */
    public static void openFile(HipuWebViewActivity activity, String path) {
        hideProgress(activity);
        File file = new File(path);
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // ActivityNotFoundException, or a file Uri that the platform refuses to hand out
            loadLocalFile(activity, path);
        }
    }

    public static void hideProgress(HipuWebViewActivity activity) {
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    public static void reload(HipuWebViewActivity activity) {
        if (activity.webView != null) {
            activity.webView.reloadPage();
        }
    }
}
