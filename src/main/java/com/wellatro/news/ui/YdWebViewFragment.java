/*
 * Hosts a WebView that shows one web page or document inside a channel screen. onCreateView sets
 * up the view, its clients and a JavaScript helper, then loads either a document id through
 * WebContentLoader or a url argument. Lifecycle callbacks pause and resume page audio and the
 * WebView and add up on-screen time, which onDestroyView reports through a JavaScript call or
 * realtime log requests. Native results go back into the page as javascript: URLs: EventBus
 * install and subscribe events, share data requests and file chooser results. Methods that touch
 * jsHelper need onCreateView to have run, and most WebView calls are skipped once onDestroy has
 * nulled the view.
 */
package com.wellatro.news.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.Animate.WebLoadingAnimate;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdItem;
import unnamed.AdActionHelper;
import unnamed.CommonBusinessModule;
import unnamed.RealtimeLogRequest;
import unnamed.GlobalDataCache;
import unnamed.ChannelGroup3;
import unnamed.NewsItem2;
import unnamed.ChannelSubscribeEvent;
import unnamed.AppGroupInstallEvent;
import unnamed.ChannelFragment;
import unnamed.BgMaskController;
import unnamed.WebContentLoader;
import unnamed.FragmentRetryRunnable;
import unnamed.FragmentHideRunnable;
import unnamed.FragmentDownloadListener;
import unnamed.DownloadIdListener;
import unnamed.FileChooserChromeClient;
import unnamed.FragmentWebViewClient;
import unnamed.FragmentBroadcastReceiver;
import unnamed.WebContentController;
import unnamed.ListControlCallback;
import unnamed.VideoCard;
import unnamed.SearchActionTracker;
import unnamed.SharePopup;
import unnamed.SkinManager;
import unnamed.DownloadUtil;
import unnamed.LogHelper;
import unnamed.ConfigManager;
import unnamed.NightModePrefs;
import unnamed.ReceiverRegistry;
import unnamed.PageEnumSource;
import unnamed.AnalyticsHelper;

public class YdWebViewFragment extends ChannelFragment implements ListControlCallback {
    private static final String TAG = YdWebViewFragment.class.getSimpleName();
    /**
     * Page address taken from the "url" argument. loadIfDeferred reads it again on old SDKs, where
     * onCreateView does not load it.
     */
    String url;
    private View rootView;
    /**
     * Progress bar that receives page progress: either one supplied through setProgressBar or the
     * layout's own loadingProgressBar.
     */
    private ProgressBar activeProgressBar;
    private ProgressBar loadingProgressBar;
    private YdContentWebView webView;
    private boolean webViewAttached;
    private ChannelGroup3 group;
    private String channelId;

    private Handler handler;
    public long pageId;
    private long loadStartTime;
    private String currentUrl;
    private String actionSource = "";
    private PagePreloadListener preloadListener;
    private YdWebViewFragment.PageLoadListener loadFinishedListener;
    /**
     * Set by setPendingLoad before the view exists, so onCreateView starts the loading animation
     * once the view is built.
     */
    private boolean pendingLoad = false;
    public AdItem newsItem = null;
    private NewsItem2 channel = null;
    public long newsItemId;
    public boolean forceReload = false;
    private boolean hasLoaded = false;
    private SimpleLoadingDialog loadingDialog;
    private WebContentController jsHelper;
    String sourceTag;
    String docId;
    String docType;

    public String pageSource;
    private Date loadStartDate;
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * resumeTime marks the last onResume. totalViewTime adds up each resume-to-pause span in
     * milliseconds and is reported when the view is destroyed.
     */
    private long resumeTime = 0;
    private long totalViewTime = 0;
    /**
     * True on API 19 and below. On those devices the initial url is not loaded in onCreateView and
     * waits for loadIfDeferred.
     */
    private boolean isLegacySdk = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;

    private boolean fromNewsFeeds = false;
    /**
     * Cleared by the first loadIfDeferred on a legacy SDK, so the deferred url loads at most once.
     */
    private boolean needsInitialLoad = true;

    WebLoadingAnimate loadingAnimate;
    /**
     * Tracks whether the cover animation is showing. showLoadingAnimation starts it only when this
     * is false, and hideLoading only acts when it is true.
     */
    private boolean loadingVisible = false;
    private boolean isLoadingFinished = false;
    private BroadcastReceiver networkReceiver;
    private boolean mediaWasPlaying = false;

    private int toolbarHeight = 0;

    /**
     * This class never adds to the set. getVisitedUrls hands out the live set, and onDestroy
     * empties it.
     */
    private Set<String> visitedUrls = new HashSet<>();

    private boolean isUserVisible = true;
    private boolean pageFinished = false;
    String pageType;

    /**
     * These three page handlers are built at field initialisation with this fragment, before any
     * view exists, and are attached to the WebView in onCreateView.
     */
    private DownloadListener downloadListener = new FragmentDownloadListener(this);
    private boolean loadAllowed = true;
    private WebChromeClient chromeClient = new FileChooserChromeClient(this, TAG);
    /**
     * When true, hideLoading hides the animation even when it is called without force.
     */
    private boolean forceHideLoading = false;
    private WebViewClient webViewClient = new FragmentWebViewClient(this);
    /**
     * Local file path kept through setFilePath. onActivityResult turns it into a file URI when the
     * chooser returns OK with no intent.
     */
    private String filePath;
    String originUrl;
    private int pictureIndex;

    /**
     * Calls jsHelper without a null check, so it is only valid after onCreateView has created the
     * helper.
     */
    public void setDocInfo(String docId, String docType, String sourceTag) {
        this.docId = docId;
        this.docType = docType;
        this.sourceTag = sourceTag;
        jsHelper.setShareContent(docId, docType, sourceTag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SearchActionTracker.getInstance().addEventId(this);
        if (getArguments() != null) {
            // Missing arguments leave the height at 0. The value is later passed to
            // WebLoadingAnimate in getCoverView.
            toolbarHeight = getArguments().getInt("toolbar_height");
        }
        rootView = createContentView(inflater, container, R.layout.fragment_yd_web_view);
        loadingProgressBar = findProgressBar(rootView);
        // A bar supplied through setProgressBar before the view exists takes precedence, and the
        // layout's own bar is then hidden so only one shows progress.
        if (activeProgressBar == null) {
            activeProgressBar = loadingProgressBar;
            loadingProgressBar.setVisibility(View.VISIBLE);
        } else {
            loadingProgressBar.setVisibility(View.GONE);
        }
        this.webView = (YdContentWebView) rootView.findViewById(R.id.webView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // getWebView returns the view only while this flag is true, that is from here until
        // onDestroyView.
        webViewAttached = true;
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        // The helper is built with the actionSource known at this moment. The actionSrc argument
        // read further down only updates the field, not the helper.
        jsHelper = new WebContentController(webView, getActivity(), actionSource);
        jsHelper.setupWebView();
        jsHelper.setShareData(channel);

        // webView initialization
        WebSettings settings = webView.getSettings();
        webView.getSettings().setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // Scale 1 together with overview mode and a wide viewport lets the page lay out at full
        // width and then zoom out to fit the screen.
        webView.setInitialScale(1);

        webView.setDownloadListener(downloadListener);

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Scripts in file: pages may not read other file: URLs or other origins. Both setters
            // exist only from API 16.
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the WebView blocks mixed content by default. Compatibility mode allows
            // some http resources on https pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        handler = new Handler();
        // Both runnables hold this fragment and run on the main thread: the retry one after 3
        // seconds, the hide one after 1 second.
        handler.postDelayed(new FragmentRetryRunnable(this), 3000);
        handler.postDelayed(new FragmentHideRunnable(this), 1000);
        // "stock" pages replace the user agent completely; other pages append " WellatroZixun" to
        // the default.
        if (pageType != null && TextUtils.equals("stock", pageType)) {
            settings.setUserAgentString("ydzxApp");
        } else {
            settings.setUserAgentString(settings.getUserAgentString() + " WellatroZixun");
        }

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            settings.setAllowContentAccess(false);
        }
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            // A non-empty docid takes priority. WebContentLoader is given the id and the view, and
            // the url, channelid and actionSrc arguments are then not read at all.
            String docid = arguments.getString("docid");
            if (!TextUtils.isEmpty(docid)) {
                new WebContentLoader(docid, this.webView);
            } else {
                url = arguments.getString("url");
                channelId = arguments.getString("channelid");
                fromNewsFeeds = arguments.getBoolean("from_news_feeds", false);
                String t = arguments.getString("actionSrc");
                // An empty url loads nothing here. On legacy SDKs the load is left to
                // loadIfDeferred when the page is selected.
                if (!TextUtils.isEmpty(url) && !isLegacySdk) {
                    loadUrl(url);
                }
                if (!TextUtils.isEmpty(t)) {
                    actionSource = t;
                }
            }
        }
        // Without setPendingLoad this stays false and the cover animation is not started here.
        if (pendingLoad) {
            showLoadingAnimation();
        }
        return rootView;
    }

    /**
     * Marks the page as finished. isPageFinished reads the flag back for code outside the class.
     */
    public void setPageFinished() {
        this.pageFinished = true;
    }

    @Override
    public View getCoverView() {
        // A new cover view is built on each call and starts hidden. showLoadingAnimation does
        // nothing until this has created it.
        loadingAnimate = new WebLoadingAnimate(getContext(), group, toolbarHeight);
        loadingAnimate.setVisibility(View.GONE);
        return loadingAnimate;
    }

    private ProgressBar findProgressBar(View view) {
        return (ProgressBar) view.findViewById(R.id.progressBar);
    }

    public void setProgressBar(ProgressBar progressBar) {
        // Passing null hands progress back to the layout's bar and shows it. A non-null bar
        // replaces it and hides the layout's own.
        if (progressBar == null) {
            activeProgressBar = loadingProgressBar;
            if (loadingProgressBar != null) {
                loadingProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            activeProgressBar = progressBar;
            if (loadingProgressBar != null) {
                loadingProgressBar.setVisibility(View.GONE);
            }
        }
    }

    public void setActionSource(String actionSource) {
        this.actionSource = actionSource;
    }

    public void setPictureIndex(int position) {
        this.pictureIndex = position;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    @Override
    public void onPause() {
        if (webView != null) {
            // Every audio element on the page is paused through injected script before the WebView
            // itself is paused.
            webView.loadUrl("javascript:Array.prototype.map.call(document.getElementsByTagName('audio'), function(v){"
                    + "if(v){v.pause();}});void(0);");
            // The flag is set on every pause that has a web view, so the next onResume calls play
            // on each audio element that is paused.
            mediaWasPlaying = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (webView != null) {
                    webView.onPause();
                }
            }
        }
        super.onPause();

        // Example: resumed at 10,000 ms and paused at 25,000 ms adds 15,000 ms to the total.
        totalViewTime += System.currentTimeMillis() - resumeTime;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Replays the audio paused in onPause, then clears the flag so only one resume does
            // it.
            if (mediaWasPlaying) {
                webView.loadUrl("javascript:Array.prototype.map.call(document.getElementsByTagName('audio'), "
                        + "function(v){if(v.paused){v.play();}});void(0);");
                mediaWasPlaying = false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.onResume();
            }
        }
        this.resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        // call js
        if ("WebGallery".equals(actionSource)) {
            StringBuilder builder = new StringBuilder();
            builder.append("javascript:container._reportPictureViewEvent(window.wellatro.HB_PictureGalleryViewedNum(),'");
            builder.append(sourceTag).append("','");
            builder.append(originUrl).append("','");
            builder.append(docType).append("','");
            builder.append(docId).append("',");
            builder.append(pictureIndex).append(",'");
            builder.append("WebGallery").append("',");
            builder.append(totalViewTime);
            builder.append(");void(0);");
            loadUrl(builder.toString());
        }

        // Cleared before super so getWebView already returns null while the view is torn down.
        webViewAttached = false;
        super.onDestroyView();

        // The log requests below are sent only when shouldShowAds returns false.
        if (!CommonBusinessModule.getInstance().shouldShowAds()) {
            RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
            if (this.channel != null) {
                // For a VideoCard channel the time is sent in whole seconds. The close report
                // sends milliseconds.
                if (channel instanceof VideoCard) {
                    logRequest.reportFendaClick(this.channel.id, this.channel.cType, this.originUrl, this.docType, this.totalViewTime / 1000L, this.sourceTag);
                } else {
                    logRequest.reportWebViewClose(this.docId, "externalDoc", this.docType, this.totalViewTime, this.sourceTag);
                }
            } else {
                logRequest.reportWebViewClose(this.docId, "externalDoc", this.docType, this.totalViewTime, this.sourceTag);
            }

            logRequest.dispatch();

            ((PageEnumSource) getActivity()).getPageEnumId();
            ContentValues values = new ContentValues();
            // Converted to whole seconds, e.g. 15,400 ms becomes "15".
            values.put("timeElapsed", String.valueOf(totalViewTime / 1000));
            AnalyticsHelper.trackClickDoc(getActivity(), "externalDoc");
        }
    }

    @Override
    public void onDestroy() {
        visitedUrls.clear();
        // The host activity always finishes with RESULT_OK once this fragment is destroyed.
        getActivity().setResult(Activity.RESULT_OK);

        if (webView != null) {
            // Nulling the field makes every later null-guarded call in this class a no-op.
            webView.release();
            webView = null;
        }

        super.onDestroy();
    }

    public void setNeedReload(boolean needReload) {
        // Passes the flag to the content WebView and does nothing before onCreateView or after
        // onDestroy.
        if (this.webView != null) {
            webView.setNeedReload(needReload);
        }
    }

    public void applyToolbarPadding() {
        if (webView != null) {
            try {
                // Blanks the page first. Memory is then freed only when newsItem is set and its
                // type is 1, and any exception while blanking ends the method.
                webView.loadUrl("about:blank");
                if (newsItem == null) {
                    return;
                }
                if (newsItem.getType() != 1) {
                    return;
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
                return;
            }
            try {
                webView.freeMemory();
            } catch (Exception ignore) {
            }
        }
    }

    public void loadUrl(String url) {
        // The listener hears every URL passed here before the WebView does, including the
        // javascript: URL built in onDestroyView.
        if (preloadListener != null) {
            preloadListener.onPagePreload(url);
        }
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * With no newsItem the answer is simply webView.canGoBack. With a newsItem, back is also
     * refused while currentUrl is empty or equals the WebView's current URL.
     */
    public boolean canGoBackPage() {
        boolean alreadyLoaded = true;
        if (this.newsItem != null) {
            if (TextUtils.isEmpty(currentUrl)) {
                alreadyLoaded = false;
            }

            if (webView != null && TextUtils.equals(currentUrl, webView.getUrl())) {
                alreadyLoaded = false;
            }
        }

        // Example: newsItem set, currentUrl "a" and getUrl() "b" with history gives true; if
        // getUrl() were "a" the result would be false.
        return webView == null ? false : (!webView.canGoBack() ? false : alreadyLoaded);
    }


    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void goBack() {
        // Uses canGoBackPage rather than canGoBack, so the newsItem rules above also govern the
        // back action.
        if (webView != null && canGoBackPage()) {
            webView.goBack();
        }

    }

    public void goForward() {
        if (webView != null && webView.canGoForward()) {
            webView.goForward();
        }

    }

    public boolean canGoForwardPage() {
        return webView == null ? false : webView.canGoForward();
    }

    public WebView getWebView() {
        // Returns null after onDestroyView even though the view is only released in onDestroy.
        // getContentWebView ignores this flag.
        return webViewAttached ? webView : null;
    }

    /**
     * Single-Uri callback used before Lollipop with request code 997. setUploadCallback sets it
     * and onActivityResult clears it after use.
     */
    private ValueCallback<Uri> uploadCallback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // From API 21 the chooser answers request 100 through filePathCallback. Any other request
        // code goes to super.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100 && filePathCallback != null) {
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK) {
                    if (null == intent) {
                        if (filePath != null) {
                            results = new Uri[]{Uri.parse("file://" + filePath)};
                        }
                    } else {
                        results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                    }

                }
                // The callback is answered even when results is null, which tells the WebView the
                // choice was cancelled. It is then dropped so a stale callback is never reused.
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        } else {
            if (requestCode == 997 && uploadCallback != null) {
                Uri data = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    data = intent.getData();
                }
                // With no intent, an OK result falls back to filePath. The file must exist, and
                // the media scanner is told about it.
                if (data == null && intent == null && resultCode == Activity.RESULT_OK) {
                    if (filePath != null) {
                        File f = new File(filePath);
                        if (f.exists()) {
                            data = Uri.fromFile(f);
                            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
                        }
                    }
                }
                Uri result = resolveUri(getActivity(), data);
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    private Uri resolveUri(Activity activity, Uri data) {
        if (data != null) {
            String uriStr = data.toString();
            if (uriStr.startsWith("content://")) {
                String[] proj = {MediaStore.Images.Media.DATA};

                Cursor cursor = activity.getContentResolver().query(data, proj, null, null, null);
                if (cursor != null) {
                    Uri result = null;
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex != -1 && cursor.moveToFirst()) {
                        try {
                            result = Uri.parse("file://" + cursor.getString(columnIndex));
                        } catch (Exception ignore) {
                        }
                    }
                    cursor.close();
                    return result;
                }
                return null;
            } else {
                return data;
            }
        }
        return null;

    }

    private void startDownload(String url, String mimeType) {
        // Without a newsItem it does a plain download that reports its id to DownloadIdListener.
        // With one, the URL is stored on the item and the download goes through the APK path with
        // a name built from the URL.
        if (this.newsItem == null) {
            DownloadUtil.download(this.getContext(), url, mimeType, true, new DownloadIdListener(this), this.getContext().getResources().getString(R.string.begin_download));
        } else {
            this.newsItem.downloadUrl = url;
            String apkName = AdActionHelper.buildFileName(url);
            AdActionHelper.downloadApk(this.getActivity(), this.newsItem, apkName, apkName + ".apk", true, 2);
            LogHelper.logVerbose(TAG, "Start download " + this.newsItem.downloadUrl);
        }
    }

    private boolean isJdAppScheme(String url) {
        boolean result;
        // The empty first case falls through, so the first two schemes listed both give true and
        // every other scheme gives false.
        switch (Uri.parse(url).getScheme()) {
            case "suning": {
            }
            case "openapp.jdmobile": {
                result = true;
                break;
            }
            default: {
                result = false;
                break;
            }
        }

        return result;
    }

    private boolean isSpecialAppScheme(String url) {
        boolean result;
        // The first two cases fall through into the third, so all three listed schemes give true.
        switch (Uri.parse(url).getScheme()) {
            case "suning": {
            }
            case "openapp.jdmobile": {
            }
            case "yhd": {
                result = true;
                break;
            }
            default: {
                result = false;
                break;
            }
        }

        return result;
    }

    public void setNewsItem(AdItem newsItem, long id) {
        this.newsItem = newsItem;
        this.newsItemId = id;
        // Like setDocInfo, this needs jsHelper, so it must be called after onCreateView.
        jsHelper.setArticle(newsItem);
    }

    public void setChannel(NewsItem2 channel) {
        this.channel = channel;
        // Unlike setNewsItem this is safe before onCreateView. The stored channel is passed to
        // jsHelper when onCreateView creates it.
        if (jsHelper != null) {
            jsHelper.setShareData(channel);
        }
    }

    public void setMediaRequiresGesture(boolean playWithoutLimit) {
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The flag is passed straight through, so true means playback needs a user gesture.
            // Nothing happens below API 17 or without a view.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(playWithoutLimit);
        }
    }

    /**
     * Reads the text of the first child of each wellatro_share_* element, using '' when it is
     * missing. The image falls back to the first img src. The results go to wellatro._onData(title,
     * content, url, image).
     */
    public void fetchShareData() {
        // The script's answer reaches native code through the page bridge, not through a return
        // value here.
        if (webView != null) {
            // Fetch share titles
            String javascript = "javascript:(function(){var e=['wellatro_share_title','wellatro_share_content',"
                    + "'wellatro_share_url','wellatro_share_imageurl'].map(function(e){var a=document.getElementById(e);"
                    + "return a&&a.childNodes&&a.childNodes[0]&&a.childNodes[0].nodeValue||''});e[3]||(e[3]=document."
                    + "getElementsByTagName('img')[0]&&document.getElementsByTagName('img')[0].src||''),yidian._onData"
                    + "(e[0],e[1],e[2],e[3])})();";
            webView.loadUrl(javascript);
        }
    }

    /**
     * Prefers the text of wellatro_share_imageurl and otherwise uses the src of the first img.
     */
    public void downloadShareImage() {
        if (webView != null) {
            // Fetch share imageurl
            String javascript = "javascript:(function(){var e=document.getElementById(\"wellatro_share_imageurl\");if"
                    + "(e){var a=e.childNodes[0].nodeValue;wellatro._onDownloadImage(a)}else{var n=document.getElements"
                    + "ByTagName('img')[0].src;n&&yidian._onDownloadImage(n)}})();void(0);";
            webView.loadUrl(javascript);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // The loading dialog is dismissed and dropped whenever the fragment stops.
        dismissDialog();
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        // The flag is kept so that isUserVisible can report it to code outside the class.
        this.isUserVisible = isUserVisible;
    }

    public void setGroup(ChannelGroup3 channelGroup3) {
        group = channelGroup3;
        // The group is stored for cover views built later and also pushed into one that already
        // exists.
        if (loadingAnimate != null) {
            loadingAnimate.setGroup(channelGroup3);
        }
    }

    public void onListScrolled(int scrollPosition) {
    }

    public void onPageSelected(boolean resumed) {
        // Selecting the page is the trigger for the deferred first load on legacy SDKs.
        loadIfDeferred();
    }

    public void onPageUnselected() {
    }

    public void loadIfDeferred() {
        // On newer SDKs this does nothing, since onCreateView has already loaded the url.
        if (needsInitialLoad && isLegacySdk) {
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
            }
            needsInitialLoad = false;
        }
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    private void dismissDialog() {
        // Nulling the field makes a second dismiss a no-op.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void setOnDoneListener(YdWebViewFragment.PageLoadListener l) {
        loadFinishedListener = l;
    }

    public void setPagePreloadListener(PagePreloadListener listener) {
        this.preloadListener = listener;
    }

    private void loadConfigUrl() {
        // Loads the configured default URL only when there is no newsItem. An empty value loads
        // nothing, and config errors are only printed.
        if (newsItem == null && webView != null) {
            try {
                String div = ConfigManager.getInstance().getConfig().getDefaultUrl();
                if (!TextUtils.isEmpty(div)) {
                    webView.loadUrl(div);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Install results call window.appGroupInstallCallback with status 'success' or 'failed',
        // the id, an index and the user's channel count.
        if (event != null && event instanceof AppGroupInstallEvent) {
            AppGroupInstallEvent installEvent = (AppGroupInstallEvent) event;
            String id = installEvent.getId();
            if (!TextUtils.isEmpty(id)) {
                StringBuilder javascript = new StringBuilder();
                javascript.append("javascript:window.appGroupInstallCallback({status:");
                if (installEvent.success) {
                    javascript.append("'success', id:'");
                } else {
                    javascript.append("'failed', id:'");
                }

                javascript.append(id).append("', index:");
                int count = GlobalDataCache.getInstance().getUserData().getChannelCount();
                // index is the channel count capped at 2, e.g. count 5 gives "index:2, count:5"
                // and count 1 gives "index:1, count:1".
                javascript.append(Math.min(count, 2)).append(", count:").append(count).append("});void(0);");
                if (webView != null) {
                    try {
                        webView.loadUrl(javascript.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (event != null && event instanceof ChannelSubscribeEvent) {
            ChannelSubscribeEvent subscribeEvent = (ChannelSubscribeEvent) event;
            String id = subscribeEvent.getId();
            if (!TextUtils.isEmpty(id)) {
                // A subscribe success is reported to the page as status 1, a failure as 3. Events
                // with an empty id are ignored.
                int status = subscribeEvent.isSuccess() ? 1 : 3;
                StringBuilder javascript = new StringBuilder();
                javascript.append("javascript:window.wellatro.subChannelCallback({" + "status:")
                        .append(String.valueOf(status) + ",")
                        .append("id:" + "'").append(id)
                        .append("'});" + "void(0);");
                if (webView != null) {
                    try {
                        webView.loadUrl(javascript.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with onDetach, which unregisters both the EventBus subscriber and the receiver.
        EventBus.getDefault().register(this);
        networkReceiver = ReceiverRegistry.registerNightModeReceiver(getActivity(), new FragmentBroadcastReceiver(this));
    }

    private void applyThemeToUrl() {
        if (!TextUtils.isEmpty(currentUrl)) {
            // An earlier rewrite left theme_type as the last parameter; it is taken off before the
            // new one is added, so reloads keep one well-formed query.
            int themeIndex = currentUrl.lastIndexOf("theme_type=");
            String unthemedUrl = themeIndex > 0 ? currentUrl.substring(0, themeIndex - 1) : currentUrl;
            if (NightModePrefs.getInstance().isNightMode()) {
                // A URL that already has night=1 returns here unchanged, so its theme_type is not
                // rewritten.
                if (currentUrl.lastIndexOf("night=1") != -1) {
                    return;
                }
                currentUrl = unthemedUrl;

                if (currentUrl.lastIndexOf('?') != -1) {
                    currentUrl += "&night=1";
                } else {
                    currentUrl += "?night=1";
                }
            } else {
                // In day mode both "&night=1" and "?night=1" are removed before the theme is
                // appended again.
                currentUrl = unthemedUrl.replace("&night=1", "");
                currentUrl = currentUrl.replace("?night=1", "");
            }

            if (currentUrl.lastIndexOf('?') != -1) {
                currentUrl += "&theme_type=" + SkinManager.getInstance().getThemeName();
            } else {
                currentUrl += "?theme_type=" + SkinManager.getInstance().getThemeName();
            }
        }
    }


    private void reloadWithTheme() {
        applyThemeToUrl();

        if (webView != null) {
            // With no currentUrl the WebView's original opened URL is reloaded as it was, without
            // a theme rewrite.
            String url = TextUtils.isEmpty(currentUrl) ? webView.getOpenedOriginalUrl() : currentUrl;
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        ReceiverRegistry.unregisterNightModeReceiver(getActivity(), networkReceiver);
    }

    public void setPendingLoad() {
        // Only takes effect if called before onCreateView, which reads the flag once.
        pendingLoad = true;
    }


    public void showLoadingAnimation() {
        if (loadingAnimate != null) {
            // Called without force, this hides the animation only when forceHideLoading is set.
            // Otherwise a visible animation stays and is not restarted.
            hideLoading(false);

            // The start time is reset on every call that has a cover view, even when the animation
            // is already showing.
            loadStartTime = System.currentTimeMillis();
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                if (!loadingVisible) {
                    loadingVisible = true;
                    // loadStartDate is only set here, and hideLoading does nothing until it
                    // exists.
                    loadStartDate = new Date(System.currentTimeMillis());
                    loadingAnimate.setVisibility(View.VISIBLE);
                    loadingAnimate.startAnimation();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (webView != null) {
            // A share popup stored as a tag on the WebView is shown again in the new orientation,
            // with the activity's background mask when the activity supports one.
            if (webView.getTag(R.id.share_popupwindow) instanceof SharePopup) {
                SharePopup sharePopup = (SharePopup) webView.getTag(R.id.share_popupwindow);
                sharePopup.setLandscape(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
                sharePopup.show();
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof BgMaskController) {
                    ((BgMaskController) activity).showBgMask();
                }
                webView.setTag(R.id.share_popupwindow, sharePopup);
            }
        }

    }

    private void hideLoading(boolean force) {
        Activity activity = getActivity();
        // Acts only while the activity is alive and the animation is showing. Then it needs force
        // or the forceHideLoading flag.
        if (activity != null && !activity.isFinishing() && loadStartDate != null && loadingVisible) {
            if (!force && !forceHideLoading) {
                return;
            }

            loadingVisible = false;
            loadingAnimate.stopAnimation();
            loadingAnimate.setVisibility(View.GONE);
        }
    }

    public boolean isBridgeReady() {
        // Delegates to jsHelper, so it is only valid after onCreateView.
        return jsHelper.checkPermission();
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * These static accessors expose private fields and private helpers of a given fragment to code
     * outside the class.
     */
    public static boolean hasLoaded(YdWebViewFragment fragment) {
        return fragment.hasLoaded;
    }

    public static void setHasLoaded(YdWebViewFragment fragment, boolean hasLoaded) {
        fragment.hasLoaded = hasLoaded;
    }

    public static boolean isUserVisible(YdWebViewFragment fragment) {
        return fragment.isUserVisible;
    }

    public static boolean isLoadAllowed(YdWebViewFragment fragment) {
        return fragment.loadAllowed;
    }

    public static void setLoadAllowed(YdWebViewFragment fragment, boolean loadAllowed) {
        fragment.loadAllowed = loadAllowed;
    }

    public static Handler getHandler(YdWebViewFragment fragment) {
        return fragment.handler;
    }

    public static boolean checkSpecialAppScheme(YdWebViewFragment fragment, String url) {
        return fragment.isSpecialAppScheme(url);
    }

    public static boolean checkJdAppScheme(YdWebViewFragment fragment, String url) {
        return fragment.isJdAppScheme(url);
    }

    public static YdContentWebView getContentWebView(YdWebViewFragment fragment) {
        return fragment.webView;
    }

    /**
     * Returns the live set itself, so changes made through it are what onDestroy clears.
     */
    public static Set<String> getVisitedUrls(YdWebViewFragment fragment) {
        return fragment.visitedUrls;
    }

    public static boolean isPageFinished(YdWebViewFragment fragment) {
        return fragment.pageFinished;
    }

    public static ProgressBar getProgressBar(YdWebViewFragment fragment) {
        return fragment.activeProgressBar;
    }

    public static void setForceHideLoading(YdWebViewFragment fragment, boolean forceHideLoading) {
        fragment.forceHideLoading = forceHideLoading;
    }

    public static long getLoadStartTime(YdWebViewFragment fragment) {
        return fragment.loadStartTime;
    }

    public static String getCurrentUrl(YdWebViewFragment fragment) {
        return fragment.currentUrl;
    }

    public static void setCurrentUrl(YdWebViewFragment fragment, String currentUrl) {
        fragment.currentUrl = currentUrl;
    }

    public static PageLoadListener getLoadFinishedListener(YdWebViewFragment fragment) {
        return fragment.loadFinishedListener;
    }

    public static WebContentController getJsHelper(YdWebViewFragment fragment) {
        return fragment.jsHelper;
    }

    public static void loadConfigUrlFor(YdWebViewFragment fragment) {
        fragment.loadConfigUrl();
    }

    public static void reloadWithThemeFor(YdWebViewFragment fragment) {
        fragment.reloadWithTheme();
    }

    public static void startDownloadFor(YdWebViewFragment fragment, String url, String mimeType) {
        fragment.startDownload(url, mimeType);
    }

    public static void hideLoadingFor(YdWebViewFragment fragment, boolean force) {
        fragment.hideLoading(force);
    }

    public static boolean isLoadingVisible(YdWebViewFragment fragment) {
        return fragment.loadingVisible;
    }

    /**
     * Stores the pre-Lollipop chooser callback that onActivityResult answers for request code 997.
     */
    public static void setUploadCallback(YdWebViewFragment fragment, ValueCallback<Uri> uploadCallback) {
        fragment.uploadCallback = uploadCallback;
    }

    public static String getFilePath(YdWebViewFragment fragment) {
        return fragment.filePath;
    }

    public static void setFilePath(YdWebViewFragment fragment, String filePath) {
        fragment.filePath = filePath;
    }

    /**
     * Stored by setOnDoneListener and handed out by getLoadFinishedListener. This class does not
     * call it itself.
     */
    public interface PageLoadListener {
        void onPageLoadFinished();
    }

    public interface PagePreloadListener {
        /**
         * Called by loadUrl with each URL just before the WebView loads it.
         */
        void onPagePreload(String url);
    }

    /**
     * Null until onCreateView has inflated the layout.
     */
    public View getRootView() {
        return rootView;
    }
}
