/*
 * Holds the per-page state shared by its JavaScript bridges: the web view, host activity, start
 * URL, article, share data and load timing. setupWebView configures the view and registers three
 * bridges, each also kept in plugins. Setting share data later resets the load timing and calls
 * onInit on every bridge registered so far.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.webkit.WebSettings;

import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.web.YdContentWebView;

import java.util.ArrayList;
import java.util.List;

public class WebContentController {
    AdItem article;
    NewsItem2 shareData;
    private NewsContentView contentView;
    /**
     * Every bridge passed to addPlugin, in registration order; resetState and checkPermission walk
     * this list.
     */
    List<SecureJsBridge> plugins = new ArrayList<SecureJsBridge>(5);
    public long pageStartTime;
    public long pageLoadTime;
    public boolean loadFinished = false;

    /** The page name the bridges give as the source of the clicks they track; unset, none is given. */
    String page;

    final Activity activity;
    final String url;
    final YdContentWebView webView;
    /**
     * Set only when the activity is a NewsActivity; null otherwise.
     */
    PageLoadTimer profiler;

    public WebContentController(YdContentWebView webView, Activity activity, String url) {
        this.activity = activity;
        this.url = url;
        this.webView = webView;
        if (activity instanceof NewsActivity)
            this.profiler = ((NewsActivity) activity).getWebProfiler();
    }

    /**
     * Replaces any share data with a new NewsItem2 holding only these three fields, then resets
     * the page state.
     */
    public void setShareContent(String shareTitle, String sharefrom, String shareLink) {
        this.shareData = new NewsItem2();
        this.shareData.shareTitle = shareTitle;
        this.shareData.shareFrom = sharefrom;
        this.shareData.shareLink = shareLink;

        resetState();
    }

    public void setShareData(NewsItem2 data) {
        this.shareData = data;

        resetState();
    }

    public void setContentView(NewsContentView contentView) {
        this.contentView = contentView;
    }

    public NewsContentView getContentView() {
        return this.contentView;
    }

    /**
     * Before setupWebView the list is empty, so only the two fields change.
     */
    private void resetState() {
        this.pageLoadTime = 0;
        this.loadFinished = false;

        for (SecureJsBridge bridge : plugins) {
            bridge.onInit();
        }
    }

    @SuppressLint("JavascriptInterface")
    public void setupWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript and file access are on, while on API 16 and up pages loaded from file URLs
        // may not read other files or other origins.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        // Each bridge is added to plugins and exposed to pages under its name: "container",
        // "android" and "wellatro".
        webView.addJavascriptInterface(addPlugin(new WebJsBridge(this)), "container");
        webView.addJavascriptInterface(addPlugin(new NewsJsBridge(this)), "android");
        webView.addJavascriptInterface(addPlugin(new WellatroJsBridge(this)), "wellatro");
        JsBridgeManager.getInstance().getRegistry().register(this);
    }

    /**
     * Returns the same bridge so the call can be nested inside addJavascriptInterface.
     */
    public SecureJsBridge addPlugin(SecureJsBridge bridge) {
        plugins.add(bridge);
        return bridge;
    }

    public void setArticle(AdItem newsItem) {
        this.article = newsItem;
    }

    /**
     * True when any registered bridge reports isSecurityBypassed, false with no bridges; every
     * bridge is asked, because the OR does not stop early.
     */
    public boolean checkPermission() {
        boolean hasPermissions = false;
        for (SecureJsBridge bridge : plugins) {
            hasPermissions |= bridge.isSecurityBypassed();
        }
        return hasPermissions;
    }

    public YdContentWebView getWebView() {
        return webView;
    }
}
