/*
 * Shows a search keyword above an embedded web page and grows the card to fit the page once it has
 * loaded. setItemData picks the link of a leading "onebox" item and loads it into the web view
 * unless that page is already shown. WebClient and ChromeClient track progress and failure; when
 * the page finishes at 100 percent with a load pending, animateExpand grows the root container
 * from its base height by the extra height. Page script calls search360 on the "container"
 * interface, and that work is posted to the main thread. The static accessors expose private state
 * and the height and URL handlers to outside code.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import org.json.JSONObject;

import unnamed.BaseChromeClient;
import unnamed.ExternalSearchData;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.QihuWebAnimationListener;
import unnamed.QihuWebJsonTask;
import unnamed.QihuWebMoreClickListener;
import unnamed.ScreenUtils;
import unnamed.ThreadUtils;
import unnamed.ViewAnimationHelper;

public class QihuWebCardView extends YdRelativeLayout implements ListPaddingManager.LayoutIdProvider {
    public static final String TAG = QihuWebCardView.class.getName();
    private ExternalSearchData cardData;
    public int cardType = 26;
    /**
     * Extra pixels reported by the page script. A value of 0 means no height has been reported,
     * and in that case animateExpand does nothing.
     */
    private int extraHeight = 0;
    private YdRelativeLayout rootContainer;
    private View moreResultContainer;
    /**
     * Collapsed height of the root container: 77 dp converted to pixels.
     */
    private int baseHeight = ScreenUtils.dpToPx(77.0f);
    private boolean firstLoad = true;
    private boolean initialized = false;
    private TextView keywordView;
    /**
     * Starts true so the first bind always loads the page; it is cleared only when a pending load
     * finishes at full progress.
     */
    private boolean loadFailed = true;
    /**
     * True while a load has started and has neither expanded the card nor failed.
     */
    private boolean loadPending = false;
    private int progress = 0;
    private String url;
    private YdContentWebView webView;

    public static ExternalSearchData getCardData(QihuWebCardView view) {
        return view.cardData;
    }

    public static void handleHeight(QihuWebCardView view, JSONObject object) {
        view.updateExtraHeight(object);
    }

    public static void handleOpenUrl(QihuWebCardView view, JSONObject object) {
        view.openUrl(object);
    }

    /**
     * Returns the value it was given, so callers can use the assignment inline.
     */
    public static boolean setLoadPending(QihuWebCardView view, boolean loadPending) {
        view.loadPending = loadPending;
        return loadPending;
    }

    public static YdRelativeLayout getRootContainer(QihuWebCardView view) {
        return view.rootContainer;
    }

    public static int getExtraHeight(QihuWebCardView view) {
        return view.extraHeight;
    }

    public static int getBaseHeight(QihuWebCardView view) {
        return view.baseHeight;
    }

    public QihuWebCardView(Context context) {
        this(context, null);
    }

    public QihuWebCardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        inflateLayout(context);
    }

    public QihuWebCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_qihu_web, this);
    }

    private void initViews() {
        if (!this.initialized) {
            this.initialized = true;
            this.rootContainer = (YdRelativeLayout) findViewById(R.id.qihu_root_container);
            this.keywordView = (TextView) findViewById(R.id.qihu_search_keyword);
            this.webView = (YdContentWebView) findViewById(R.id.qihu_web);
            this.moreResultContainer = findViewById(R.id.qihu_more_result_container);
            if (this.webView != null) {
                // JavaScript and DOM storage are enabled, and a "container" interface is exposed
                // so the page can call search360 with JSON text.
                this.webView.getSettings().setJavaScriptEnabled(true);
                this.webView.getSettings().setDomStorageEnabled(true);
                this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                this.webView.addJavascriptInterface(new SearchJsInterface(), "container");
                this.webView.setHorizontalScrollBarEnabled(false);
                this.webView.setVerticalScrollBarEnabled(false);
                this.webView.setWebViewClient(new WebClient());
                this.webView.setWebChromeClient(new ChromeClient(TAG));
            }
        }
    }

    public class SearchJsInterface {
        public final QihuWebCardView cardView = QihuWebCardView.this;

        @JavascriptInterface
        public void search360(String data) {
            // JavascriptInterface methods are called off the main thread, so the data is handed to
            // a task posted to the main thread before any view is touched.
            ThreadUtils.postToMain(new QihuWebJsonTask(this, data));
        }
    }

    class ChromeClient extends BaseChromeClient {
        public ChromeClient(String tag) {
            super(tag);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Stored so WebClient can tell whether the page reached 100 percent when it finished.
            QihuWebCardView.this.progress = newProgress;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page whose title matches either of these two strings is treated as a failed load,
            // the same as onReceivedError.
            if (TextUtils.equals(title, "找不到网页") || TextUtils.equals(title, "网页无法打开")) {
                QihuWebCardView.this.loadFailed = true;
                QihuWebCardView.setLoadPending(QihuWebCardView.this, false);
            }
        }
    }

    @NBSInstrumented
    class WebClient extends NBSWebViewClient {
        private WebClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished can fire before progress reaches 100, or when no load is pending.
            // Only a pending load at 100 percent counts as success and triggers the expansion.
            if (QihuWebCardView.this.loadPending && QihuWebCardView.this.progress == 100) {
                QihuWebCardView.this.loadFailed = false;
                QihuWebCardView.this.animateExpand();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Any resource error marks the load as failed and drops the pending flag, so the next
            // bind reloads the URL.
            QihuWebCardView.this.loadFailed = true;
            QihuWebCardView.setLoadPending(QihuWebCardView.this, false);
        }
    }

    public void setItemData(NewsItem2 newsItem) {
        initViews();
        // A missing web view, or an item that is null or not an ExternalSearchData, leaves the
        // card unchanged.
        if (this.webView != null && newsItem != null && (newsItem instanceof ExternalSearchData)) {
            this.cardData = (ExternalSearchData) newsItem;
            this.keywordView.setText(this.cardData.keyword);
            if (!TextUtils.isEmpty(this.cardData.moreLink)) {
                this.moreResultContainer.setVisibility(View.VISIBLE);
                this.moreResultContainer.setOnClickListener(new QihuWebMoreClickListener(this));
            }
            // Only a first item of type "onebox" supplies a URL. Otherwise url stays null and the
            // method returns after showing the keyword, without loading anything.
            this.url = null;
            if (this.cardData.items != null && this.cardData.items.size() > 0) {
                ExternalSearchData.Item item = this.cardData.items.get(0);
                if (item != null && TextUtils.equals(item.type, "onebox")) {
                    this.url = item.link;
                }
                // The root padding is cleared whenever the list has at least one item, even when
                // that item supplies no URL.
                this.rootContainer.setPadding(0, 0, 0, 0);
            }
            if (TextUtils.isEmpty(this.url)) {
                return;
            }
            // Reload unless the same page is already shown successfully
            if (this.loadFailed || !TextUtils.equals(this.url, (String) this.webView.getTag(R.id.qihu_web_url))) {
                // The loaded URL is stored in the web view's tag under qihu_web_url, so a rebind
                // with the same link and no failure skips reloading. Progress is reset so a 100
                // left over from the previous page cannot count as success.
                this.progress = 0;
                this.loadPending = true;
                this.webView.loadUrl(this.url);
                this.webView.setTag(R.id.qihu_web_url, this.url);
            } else if (!this.firstLoad && !this.loadFailed && this.loadPending) {
                animateExpand();
            }
            this.firstLoad = false;
        }
    }

    private void updateRootHeight() {
        ViewGroup.LayoutParams p;
        // The height becomes base plus extra, for example 77 dp plus a reported 120 dp. Nothing
        // changes when the container or its layout params are missing.
        if (this.rootContainer != null && this.rootContainer.getLayoutParams() != null && (p = this.rootContainer.getLayoutParams()) != null) {
            p.height = this.baseHeight + this.extraHeight;
            this.rootContainer.setLayoutParams(p);
        }
    }

    private void updateExtraHeight(JSONObject data) {
        // The "data" value is in dp and is converted to pixels; a missing value gives 0. The first
        // report is only stored for animateExpand to use, while a later, different value resizes
        // the container at once: a report of 0 after 120 shrinks it back to the base height.
        int newExtraHeight = ScreenUtils.dpToPx(data.optInt("data", 0));
        if (this.extraHeight == 0) {
            this.extraHeight = newExtraHeight;
        } else if (this.extraHeight != newExtraHeight) {
            this.extraHeight = newExtraHeight;
            updateRootHeight();
        }
    }

    private void openUrl(JSONObject data) {
        String url2 = data.optString("url");
        // Only a non-empty "url" value opens HipuWebViewActivity; otherwise the call is ignored.
        if (!TextUtils.isEmpty(url2)) {
            HipuWebViewActivity.launchActivity(getContext(), url2, "", "");
        }
    }

    private void animateExpand() {
        if (this.extraHeight != 0 && this.rootContainer != null) {
            // Animates the root height from base to base plus extra over 300 ms. With no reported
            // height, the card stays at its base height.
            ViewAnimationHelper.animateHeight(this.rootContainer, this.baseHeight, this.baseHeight + this.extraHeight, 300, new QihuWebAnimationListener(this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_qihu_web;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_qihu_web_ns;
    }
}
