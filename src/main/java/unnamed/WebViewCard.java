/*
 * Drives one content web view for a news item. On bind, it decides whether the item differs from
 * the one on screen. A normal article (mediaType 0) is loaded by opening a fixed hybrid page and
 * pushing a JSON document into it through JavaScript. Any other item loads its URL, or prefetched
 * HTML when it exists, with display flags added to the URL. Helper objects such as ChromeClient,
 * FadeOutListener and ReloadListener keep a reference to the card and read or write its package
 * fields, for example progressBar, loadFailed and nightModePending. Load timing lives in
 * contentController.pageStartTime and pageLoadTime plus loadDuration, which getTimings reads back.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.web.YdContentWebView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the retry click for a failed load and the page-load callbacks from its web view
 * client. Construct it, call setProgressBar if a bar exists, then call bind.
 */
@NBSInstrumented
public class WebViewCard implements View.OnClickListener, HipuWebViewClient.PageLoadListener {

    //region Constructor
    public WebViewCard(YdContentWebView webView, NewsContentView contentView) {
        // webView must be assigned before setupWebView, because that method reads this.webView.
        // Field initialisers such as chromeClient and webViewClient have already run at this
        // point.
        if (DEBUG) {
            LogHelper.logVerbose(TAG, "Create a new WebViewCard.");
        }
        this.webView = webView;
        this.contentView = contentView;
        setupWebView(webView, contentView);
        this.webView.setReloadUrlListener(new ReloadListener(this));
    }
    //endregion

    public static final String TAG = WebViewCard.class.getSimpleName();

    /**
     * Read once at class load; verbose logging only happens when the "WebView" tag was loggable at
     * that time.
     */
    public static boolean DEBUG = LogHelper.isLoggable("WebView", Log.VERBOSE);
    WeakReference<NewsActivity> activityRef;
    //region Properties
    public NewsItem2 newsData;
    public YdContentWebView webView;
    public NewsContentView contentView;
    /**
     * Receives this card as its PageLoadListener, so onPageLoaded and onLoadError are called back
     * here.
     */
    HipuWebViewClient webViewClient = new HipuWebViewClient(this);
    public int defaultWidth = 112;
    String extraData = null;
    String lastUrl = null;
    /**
     * Rebuilt on every article load and holds the JSON object text passed to HB_SetContentData.
     */
    StringBuilder contentBuilder = null;
    String contentJson = null;
    /**
     * Set to true by the URL branch of loadContent and to false by the article branch.
     * ReloadListener reads it to decide whether to schedule ScrollFixTask.
     */
    boolean loadFailed = false;
    ProgressBar progressBar;

    private ContextWeakHandler messageHandler;

    /**
     * Stays 0 until onPageLoaded; getTimings treats any non-zero value as a finished load.
     */
    private long loadDuration;

    private WebContentController contentController;
    private ContextWeakHandler.MessageListener handlerCallback = new ArticleMessageCallback(this);
    private WebChromeClient chromeClient = new ChromeClient(this, TAG);
    //endregion
    Animation.AnimationListener fadeOutListener = new FadeOutListener(this);
    boolean documentEmpty = false;
    int retryLimit = 30;
    int errorCount = 0;
    private boolean pageLoaded = true;
    /**
     * Set by applyNightMode and cleared by ChromeClient once it handles the console fallback.
     */
    boolean nightModePending = false;
    /**
     * Download listener of the web view.
     */
    private DownloadListener downloadListener = new WebDownloadListener(this);

    //region Page setup
    @SuppressWarnings("ConstantConditions")
    private void setupWebView(YdContentWebView webView, NewsContentView contentView) {
        // Mixed-content mode is only set on Lollipop and later, where that setting exists.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLightTouchEnabled(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The handler routes its messages to ArticleMessageCallback.
        messageHandler = new ContextWeakHandler(this.webView.getContext(), handlerCallback);

        this.webView.setWebViewClient(webViewClient);

        this.webView.setDownloadListener(downloadListener);
        // The web view's context is cast to Activity, so the card must be built from an Activity
        // context.
        contentController = new WebContentController(webView, (Activity) this.webView.getContext(), "content");
        contentController.setContentView(contentView);
        contentController.setupWebView();
        this.webView.setWebChromeClient(chromeClient);
        // The background matches the current night-mode preference before any page paints.
        if (NightModePrefs.getInstance().isNightMode()) {
            this.webView.setBackgroundColor(this.webView.getResources().getColor(R.color.panel_bg_nt));

        } else {

            this.webView.setBackgroundColor(this.webView.getResources().getColor(R.color.panel_bg));
        }
    }
    //endregion

    public void bind(NewsActivity activity, NewsItem2 newsData, String extraData) {
        if (DEBUG) {
            LogHelper.logVerbose(TAG, "onBind called");
        }
        // extraData is always replaced, even when the same item is bound again.
        this.extraData = extraData;
        // A null item or one equal to the current item under isSameNews skips the reload. This
        // keeps the page and its scroll position on a repeated bind.
        if (newsData != null && !isSameNews(this.newsData, newsData)) {
            if (DEBUG) {
                LogHelper.logVerbose(TAG, "onBind called. Update webView");

            }
            this.newsData = newsData;
            webViewClient.setActivity(activity);
            this.activityRef = new WeakReference<>(activity);
            loadNews(this.newsData);

            // Undoes the no-cache mode that onClick sets for a retry, so later loads use the
            // normal cache again.
            WebSettings webSettings = webView.getSettings();
            if (webSettings != null && webSettings.getCacheMode() == WebSettings.LOAD_NO_CACHE) {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        }
        // Runs on every bind, including when newsData is null or unchanged.
        contentController.setShareData(newsData);
    }


    /**
     * Decides whether a reload is needed, checking in order: identity, then nulls, then equal
     * docId. Equal docIds, including both null, count as the same item. Different mediaType or
     * type count as different. A normal article is then compared by content, and only when both
     * items are ArticleItem. Any other item is compared by URL, with two null URLs counting as
     * equal.
     */
    private boolean isSameNews(NewsItem2 oldNews, NewsItem2 newNews) {
        if (oldNews == newNews) {
            return true;
        }
        if (oldNews == null || newNews == null) {
            return false;
        }
        if (TextUtils.equals(oldNews.docId, newNews.docId)) {
            return true;
        }
        if (oldNews.mediaType != newNews.mediaType
                || oldNews.type != newNews.type) {
            return false;
        }

        if (isNormalArticle(oldNews)) {
            if (oldNews instanceof ArticleItem && newNews instanceof ArticleItem) {
                ArticleItem oldArticle = (ArticleItem) oldNews;
                ArticleItem newArticle = (ArticleItem) newNews;
                return TextUtils.equals(oldArticle.content, newArticle.content);
            }
        } else {
            if (oldNews.url == null) {
                return newNews.url == null;
            }
            return oldNews.url.equals(newNews.url);
        }

        return false;
    }

    @Override
    public void onPageLoaded() {
        pageLoaded = true;
        webView.beforePageFinished();

        // Load time is measured from pageStartTime, which loadContent sets.
        long duration = System.currentTimeMillis() - contentController.pageStartTime;
        loadDuration = duration;
        LogHelper.logVerbose(TAG, "Page loaded finished." + duration + "ms");
        // Items that are not normal articles also get the configured prefetch script URL loaded
        // after they finish.
        if (newsData != null && newsData.mediaType != 0) {
            loadInjectedScript();
        }
        // Pages loaded from local files add no host filter; for any other page its host becomes
        // the client's URL filter.
        if (contentController != null && contentController.webView.getURL() != null
                && !"file".equals(contentController.webView.getURL().getProtocol())) {
            String host = contentController.webView.getURL().getHost();
            if (!TextUtils.isEmpty(host)) {
                webViewClient.setUrlFilter(host);
            }
        }
        webView.afterPageFinished();

    }

    void loadInjectedScript() {
        if (webView == null) {
            return;
        }
        try {
            String urlStr = HybridConfig.getInstance().getPrefetchConfig().getUrl();
            if (!TextUtils.isEmpty(urlStr)) {
                webView.loadUrl(urlStr);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the error code to the page's failure hook, and only if the page script object exists.
     */
    @Override
    public void onLoadError(int error, String description, String failingUrl) {
        LogHelper.logInfo(TAG, "Page load error.");
        if (webView != null) {
            webView.loadUrl("javascript:window.wellatro && window.wellatro.HB_loadArticleFail(" + error + ");"
                    + "void(0);");
        }
    }


    private void loadNews(NewsItem2 newsData) {
        LogHelper.logDebug(TAG, "*** media type: " + newsData.mediaType);
        this.webViewClient.setSource(newsData.docId, newsData.url);
        // NewsItem3 items bring their own URL filter, which is set before loading.
        if (this.newsData instanceof NewsItem3) {
            NewsItem3 news3 = (NewsItem3) this.newsData;
            webViewClient.setUrlFilter(news3.urlFilter);
        }
        loadContent();
    }

    //region Load scripts
    public boolean isNormalArticle(NewsItem2 newsItem) {
        return newsItem.mediaType == 0;
    }
    //endregion


    public void applyNightMode() {
        // If the page lacks HB_setNightMode, the script logs an exact error text.
        // ChromeClient.onConsoleMessage matches that text and, with nightModePending set, reloads
        // the URL.
        String script = String.format("javascript:if(window.wellatro && window.wellatro.HB_setNightMode){"
                + "window.wellatro.HB_setNightMode(%1$s);"
                + "}else{"
                + "console.error(\"%2$s\");"
                + "};"
                + "void(0);", NightModePrefs.getInstance().isNightMode(), "Uncaught TypeError: window" +
                ".wellatro.HB_setNightMode is not a function");
        webView.loadUrl(script);
        nightModePending = true;
    }

    //region Load web content
    final void loadContent() {
        // Does nothing until bind has supplied an item.
        if (newsData == null) {
            return;
        }
        // Clearing loadDuration and pageLoadTime makes getTimings report this load as unfinished
        // and measure from the new start.
        loadDuration = 0;
        contentController.pageLoadTime = 0;
        contentController.pageStartTime = System.currentTimeMillis();

        // Non-article items blank the view first, then load the URL or prefetched HTML and show
        // progress for media types 1 and 2.
        if (!isNormalArticle(newsData)) {
            try {
                webView.loadUrl("about:blank");
            } catch (Exception e) {
            }
            loadUrlOrPrefetch();
            showProgress();
            loadFailed = true;
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        final String HYBRID_MAIN_ARTICLE_URL = "http://m.news.example/hybrid/main/article";
        // The hybrid page is only reopened when the web view is not already showing it; otherwise
        // only the content data is pushed again.
        if (!HYBRID_MAIN_ARTICLE_URL.equals(webView.getOpenedOriginalUrl())) {
            webView.loadUrl(HYBRID_MAIN_ARTICLE_URL);
        }
        loadFailed = false;
        final ArticleItem item = (ArticleItem) newsData;
        if (DEBUG) {
            LogHelper.logVerbose("***", "update news content called.");
            LogHelper.logVerbose("***", "new content null?" + TextUtils.isEmpty(item.content));
            LogHelper.logVerbose("****", "news content:" + item.content);
        }
        LogHelper.logVerbose("**", "---first time");
        contentBuilder = new StringBuilder();
        contentBuilder.append("{");
        contentBuilder.append("\"type\":\"android\",");
        contentBuilder.append("\"more_comment\":true,");
        String content = item.content;
        boolean fontSetting = false;
        // With interactiveFromAPI false, no_image is simply the opposite of shouldDownloadImage.
        appendNoImageFlag(fontSetting, false);
        appendNetType();
        appendStyle();
        // av4 is 1 only above HONEYCOMB_MR2.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            contentBuilder.append("\"av4\":1,");
        } else {
            contentBuilder.append("\"av4\":0,");
        }
        contentBuilder.append("\"img_server\":\"i3.img.example\",");
        // Sizes are in dp. Example: 1080x1920 at density 3 gives width 360 and height 640 - 48 -
        // 45 = 547.
        int width = (int) (ScreenUtils.getScreenWidth() / ScreenUtils.getDensity());
        int height = (int) (ScreenUtils.getScreenHeight() / ScreenUtils.getDensity()) - 48 - 45;
        contentBuilder.append("\"screen_width\":" + width + ",");
        contentBuilder.append("\"screen_height\":" + height + ",");
        contentBuilder.append("\"width_pixel\":" + ScreenUtils.getScreenWidth() + ",");
        // With no article body, a minimal document is built from the item's fields. A null or
        // empty title, or one starting with "一点", instead leaves documentEmpty true and sends no
        // document field.
        if (TextUtils.isEmpty(item.content)) {
            retryLimit = 30;
            documentEmpty = TextUtils.isEmpty(item.title);
            // A null title never reaches startsWith, because documentEmpty is already true and the
            // OR short-circuits.
            documentEmpty = (documentEmpty || item.title.startsWith("一点")) ? true : false;
            if (!documentEmpty) {
                documentEmpty = false;
                pageLoaded = false;
                try {
                    JSONObject document = new JSONObject();
                    document.put("docid", item.docId);
                    document.put("title", item.title);
                    document.put("source", item.source);
                    document.put("date", item.date + " " + DateUtil.getTimeString());
                    document.put("is_up", item.isUp);
                    document.put("up", item.upCount);
                    document.put("is_down", item.isDown);
                    document.put("down", item.downCount);
                    contentBuilder.append("\"document\":");
                    contentBuilder.append(document instanceof JSONObject ? NBSJSONObjectInstrumentation.toString
                            (document) : document.toString());
                    pageLoaded = false;
                } catch (JSONException e) {
                }
            } else {
                documentEmpty = true;
            }
            if (DEBUG) {
                LogHelper.logVerbose(TAG, "** content empty, js load not finished");
            }

        } else {
            if (DEBUG) {
                LogHelper.logVerbose(TAG, "** content not empty, js load finish set to true");
            }
            documentEmpty = false;
            pageLoaded = true;
            contentBuilder.append("\"document\":");
            String contentHeader = "{"
                    + "\"is_up\":" + item.isUp + ","
                    + "\"up\":" + item.upCount + ","
                    + "\"is_down\":" + item.isDown + ","
                    + "\"down\":" + item.downCount + ","
                    ;
            // The body must be a JSON object text. Its leading brace is dropped so the vote fields
            // are merged in. Example: {"title":"x"} becomes
            // {"is_up":false,"up":3,"is_down":false,"down":0,"title":"x"}.
            if (content != null) {
                contentHeader += content.substring(1);
            }
            contentBuilder.append(contentHeader);
        }
        contentBuilder.append("}");
        contentJson = contentBuilder.toString();
        LogHelper.logVerbose(TAG, "** call webview to load content");
        try {

            if (TextUtils.isEmpty(contentJson)) {
                webView.loadUrl("about:blank");
            } else {

                // Content is pushed first and night mode is applied after it; each call is guarded
                // so a page without the hook ignores it.
                String loadJsCall = "javascript:"
                        + "window.wellatro && window.wellatro.HB_SetContentData && "
                        + "window.wellatro.HB_SetContentData("
                        + contentJson + ");"
                        + "void(0);"
                        ;
                webView.loadJavascript(loadJsCall);
                String nightModeCall = "javascript:window.wellatro && window.wellatro.HB_setNightMode("
                        + NightModePrefs.getInstance().isNightMode() + ");"
                        + "void(0);"
                        ;
                webView.loadJavascript(nightModeCall);

                // The start time is reset here, so onPageLoaded measures from when the data was
                // pushed, not from the start of loadContent.
                contentController.pageStartTime = System.currentTimeMillis();
                contentController.webView.onContentDataLoaded();
            }
        } catch (Exception e) {
        }
        LogHelper.logVerbose(TAG, "** after call webview load content");
    }

    /**
     * Images are off unless the app allows downloading them. With interactiveFromAPI true,
     * normalMode alone can also turn them on.
     */
    private void appendNoImageFlag(boolean interactiveFromAPI, boolean normalMode) {
        //default state is no image
        boolean noimg = true;
        if (interactiveFromAPI) {
            if (normalMode ||
                    HipuApplication.getInstance().shouldDownloadImage()) {
                noimg = false;
            }
        } else {
            if (HipuApplication.getInstance().shouldDownloadImage()) {
                noimg = false;
            }
        }
        if (noimg) {
            contentBuilder.append("\"no_image\":true,");
        } else {
            contentBuilder.append("\"no_image\":false,");
        }
    }

    /**
     * The net field is omitted when no network type label is available.
     */
    private void appendNetType() {
        String netType = NetworkUtil.getNetworkTypeLabel();
        if (netType != null) {
            contentBuilder.append("\"net\":\"" + NetworkUtil.getNetworkTypeLabel() + "\",");
        }
    }

    /**
     * Emits the style value. Example: font size 2 with night mode gives "style":"f-3 night",.
     */
    private void appendStyle() {
        int fontSize = HipuApplication.getInstance().getFontSize();
        contentBuilder.append("\"style\":\"f-" + (fontSize + 1));
        if (NightModePrefs.getInstance().isNightMode()) {
            contentBuilder.append(" night");
        }
        contentBuilder.append("\",");
    }
    //endregion

    final void loadUrlOrPrefetch() {
        // Items without a URL load nothing.
        if (newsData == null || TextUtils.isEmpty(newsData.url)) {
            return;
        }
        String currentUrl = buildUrl();
        if (DEBUG) {
            LogHelper.logVerbose(TAG, "*** url=" + currentUrl);
        }
        // Prefetched HTML for the docId, when present, is rendered with the news URL as its base
        // URL. The local named baseUrl is passed as the history URL argument.
        String prefetchedHtml = ChannelUtil.getPrefetchedHtml(newsData.docId);
        if (TextUtils.isEmpty(prefetchedHtml)) {
            webView.loadUrl(currentUrl);
        } else {
            String baseUrl = "http://news.example/n/" + newsData.docId + "/?=android";
            webView.loadDataWithBaseURL(newsData.url, prefetchedHtml, "text/html", null, baseUrl);
            if (DEBUG) {
                LogHelper.logInfo(TAG, "hit web prefetch cache");
            }
        }
    }

    private void showProgress() {
        if (progressBar == null) {
            return;
        }
        // Only mediaType 1 or 2 shows the bar; newsData is non-null here because loadContent
        // checked it.
        if (newsData.mediaType == 1 ||
                newsData.mediaType == 2) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private String buildUrl() {
        String url = newsData.url;
        // Type 8 or mediaType 4 gets a sid query parameter from the cached cookie. A JSESSIONID=
        // prefix is stripped, so JSESSIONID=abc becomes ?sid=abc.
        if (newsData.type == 8 || newsData.mediaType == 4) {
            String wellatroSid = GlobalDataCache.getInstance().getCookie();
            if (wellatroSid != null) {
                if (wellatroSid.startsWith("JSESSIONID=")) {
                    url += ("?sid=" + wellatroSid.substring("JSESSIONID=".length()));
                } else {
                    url += ("?sid=" + wellatroSid);
                }
            }
        }
        // The font-size fragment starts the flag list, and every later flag is joined with &. Font
        // size 1 gives fs=2.
        url += "#wellatro_fs=" + (HipuApplication.getInstance().getFontSize() + 1);
        if (NightModePrefs.getInstance().isNightMode()) {
            url += "&wellatro_night=1";
        }
        if (!HipuApplication.getInstance().shouldDownloadImage()) {
            url += "&wellatro_noimg=true";
        }
        if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
            url += "&newuitest_nov_bucketid=" + AccountBucketManager.getInstance().getBucketId();
        }
        // add current network state
        String networkName = NetworkUtil.getNetworkTypeName();
        // The wifi flag is always present, as true only when the network type name is exactly
        // "wifi".
        if (networkName != null && networkName.equals("wifi")) {
            url += "&wellatro_wifi=true";
        } else {
            url += "&wellatro_wifi=false";
        }
        // voted web need set this flag
        if (newsData.type == 7) {
            if (ChannelUtil.isVoted(newsData.docId)) {
                url += "&wellatro_voted=true";
            }
            url += "&t=" + System.currentTimeMillis();
        }
        if (newsData instanceof NewsItem3) {
            if (((NewsItem3) newsData).displayType == 3) {
                // Screen height in font-density units, falling back to 540 when under 1, minus 60
                // and 45. The fallback gives 435.
                int screenHeight = (int) (ScreenUtils.getScreenHeight() / ScreenUtils.getFontDensity());
                if (screenHeight < 1) {
                    screenHeight = 540;
                }
                screenHeight = screenHeight - 60;
                screenHeight = screenHeight - 45;
                url += ("&wellatro_height=" + screenHeight);
            }
        }
        return url;
    }


    //region Action
    public void updateFontSize() {
        // The level is the font size plus 1, so size 2 gives "f-3". newsData must be bound,
        // because isNormalArticle dereferences it.
        String size = "f-" + (HipuApplication.getInstance().getFontSize() + 1);
        LogHelper.logVerbose(TAG, "update font size:" + size);
        if (isNormalArticle(newsData)) {
            webView.loadUrl("javascript:"
                    + "window.wellatro && window.wellatro.HB_setFontSize('"
                    + size
                    + "');"
                    + "void(0);");
        } else {

            // Only the non-article script carries the night suffix, for example "f-3 night";
            // articles receive the size alone.
            if (NightModePrefs.getInstance().isNightMode()) {
                size += " night";
            }
            webView.loadUrl("javascript:i_style('" + size + "');void(0)");
        }
    }
    //endregion

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (NetworkUtil.isConnected()) {
            //重新下载新闻内容
            LogHelper.logVerbose(TAG, "Clear cache and reload web page.");
            // Retry clears the cache and forces no-cache for the reload; a later bind of a
            // different item restores LOAD_DEFAULT.
            webView.clearCache(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            loadContent();
            AnalyticsHelper.trackEventPair(webView.getContext(), "WebViewFailed", "click", "true");

            ContentValues values = new ContentValues();
            values.put("click", "true");
            EventReporter.report(3041, values);
        } else {
            ToastUtil.show("没有网络连接", false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * While loadDuration is 0, both figures fall back to the time since pageStartTime and isLoaded
     * is false. Example: a start 1500 ms ago gives loadTime 1500. pageLoadTime is used for
     * totalTime when it is non-zero.
     */
    public Timings getTimings() {
        long loadTime = loadDuration != 0 ? loadDuration : System.currentTimeMillis() - contentController.pageStartTime;
        long totalTime = contentController.pageLoadTime != 0 ? contentController.pageLoadTime : System.currentTimeMillis() - contentController.pageStartTime;
        return new Timings(loadDuration != 0, loadTime, totalTime);
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Exceptions from stopping the load are swallowed.
     */
    public void stopLoading() {
        if (webView != null) {
            try {
                webView.stopPageLoading();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Immutable snapshot returned by getTimings: isLoaded is true once onPageLoaded has recorded a
     * duration.
     */
    public static class Timings {
        public final boolean isLoaded;
        public final long loadTime;
        public final long totalTime;

        public Timings(boolean isLoaded, long loadTime, long totalTime) {
            this.isLoaded = isLoaded;
            this.loadTime = loadTime;
            this.totalTime = totalTime;
        }
    }

}
