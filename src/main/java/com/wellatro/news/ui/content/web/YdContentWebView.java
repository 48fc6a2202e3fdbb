package com.wellatro.news.ui.content.web;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.AbsoluteLayout;

import com.wellatro.news.ui.content.ObservableWebView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.WebViewFlushTask;
import unnamed.WebViewPendingJsTask;
import unnamed.ContentWebViewReloadTask;
import unnamed.WebViewScrollByTask;
import unnamed.WebViewVisibilityTask;

/**
 * The web view of article pages and opened web pages. It remembers the page it opened, holds
 * scripts back until that page has finished loading, lets its owner refill the page on reload,
 * and, when asked to, reloads once after it comes back from a pause.
 */
public class YdContentWebView extends ObservableWebView {

    /** The owner of a page whose content is filled in by script. */
    public interface ReloadUrlListener {
        /** Reloads the page's content; false lets the web view reload the page itself. */
        boolean reload();

        /** The page's content has been handed over. */
        void onContentReady();
    }

    private final List<String> pendingScripts = new ArrayList<>();
    private String openedOriginalUrl;
    private boolean pageFinished;
    private boolean needReload;
    private boolean reloadPending;
    private boolean scrolled;
    private View overlayView;
    private ReloadUrlListener reloadUrlListener;
    private Handler handler;

    public YdContentWebView(Context context) {
        super(context);
    }

    public YdContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdContentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static List<String> getPendingScripts(YdContentWebView webView) {
        return webView.pendingScripts;
    }

    public static void runScript(YdContentWebView webView, String script) {
        webView.loadUrl(script);
    }

    public static boolean isReloadPending(YdContentWebView webView) {
        return webView.reloadPending;
    }

    public static void setReloadPending(YdContentWebView webView, boolean pending) {
        webView.reloadPending = pending;
    }

    public static boolean hasScrolled(YdContentWebView webView) {
        return webView.scrolled;
    }

    public static View getOverlayView(YdContentWebView webView) {
        return webView.overlayView;
    }

    /** A page (not a script) opens: its scripts wait for it, and a filled page is covered till then. */
    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            pageFinished = false;
            scrolled = false;
            if (!"about:blank".equals(url)) {
                openedOriginalUrl = url;
            }
            if (reloadUrlListener != null) {
                showOverlay();
            }
        }
        super.loadUrl(url);
    }

    private void showOverlay() {
        if (overlayView == null) {
            overlayView = new View(getContext());
            addView(overlayView, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        }
        overlayView.setBackground(getBackground());
        overlayView.setVisibility(View.VISIBLE);
    }

    public String getOpenedOriginalUrl() {
        return openedOriginalUrl;
    }

    /** The current page's address, or null when there is none. */
    public URL getURL() {
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** The current page's host, or null. */
    public String getHost() {
        URL url = getURL();
        return url == null ? null : url.getHost();
    }

    /** Runs the script now if the page has finished loading, else when it has. */
    public void loadJavascript(String script) {
        if (pageFinished) {
            runScript(this, script);
        } else {
            synchronized (pendingScripts) {
                pendingScripts.add(script);
            }
        }
    }

    public void beforePageFinished() {
        pageFinished = true;
    }

    public void afterPageFinished() {
        post(new WebViewPendingJsTask(this));
        post(new WebViewFlushTask(this));
        post(new WebViewVisibilityTask(this, View.GONE));
    }

    /** A page opened by URL has finished loading: its scripts run now. */
    public void onPageLoaded() {
        beforePageFinished();
        afterPageFinished();
    }

    /** Stores the cookies the page set. */
    public void flush() {
        CookieManager.getInstance().flush();
    }

    /** The content data went to the page: nudge it to draw, and tell the owner. */
    public void onContentDataLoaded() {
        post(new WebViewScrollByTask(this));
        if (reloadUrlListener != null) {
            reloadUrlListener.onContentReady();
        }
    }

    /** The page says it has drawn its content: uncover it. */
    public void notifyLoadFinished() {
        post(new WebViewVisibilityTask(this, View.GONE));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t != oldt) {
            scrolled = true;
        }
    }

    public void stopPageLoading() {
        stopLoading();
        synchronized (pendingScripts) {
            pendingScripts.clear();
        }
    }

    public void setReloadUrlListener(ReloadUrlListener listener) {
        this.reloadUrlListener = listener;
    }

    @Override
    public void reload() {
        if (reloadUrlListener != null && reloadUrlListener.reload()) {
            return;
        }
        super.reload();
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    /** Pauses the page; one that needs it is reloaded when it resumes. */
    public void pause() {
        onPause();
        if (needReload) {
            reloadPending = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        post(new ContentWebViewReloadTask(this));
    }

    /** The handler that answers to the page's owner. */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Ends the web view for good. */
    public void release() {
        stopPageLoading();
        reloadUrlListener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
