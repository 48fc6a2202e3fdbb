package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.ContentViewToolBarPresenter;
import unnamed.GalleryToggleClick;
import unnamed.HomeboyItem;

/**
 * A picture gallery that its own web page shows (display type 1), with the gallery's title
 * under it; a tap on the title shows the whole text or folds it to two lines.
 */
public class PictureWebViewGalleryView extends FrameLayout {
    private static final int COLLAPSED_LINES = 2;

    private WebView webView;
    private TextView descriptionView;
    private boolean expanded;
    private ContentViewToolBarPresenter topBar;
    private View bottomBar;

    public PictureWebViewGalleryView(Context context) {
        super(context);
    }

    public PictureWebViewGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void ensureViews() {
        if (webView == null) {
            inflate(getContext(), R.layout.picture_webview_gallery, this);
            webView = (WebView) findViewById(R.id.galleryWebView);
            webView.getSettings().setJavaScriptEnabled(true);
            descriptionView = (TextView) findViewById(R.id.galleryDescription);
            descriptionView.setOnClickListener(new GalleryToggleClick(this));
        }
    }

    public void setNewsData(HomeboyItem item, String boxType, int imagePos) {
        ensureViews();
        descriptionView.setText(item.title);
        collapse(this);
        expanded = false;
        webView.loadUrl(item.url);
    }

    public void setTopBar(ContentViewToolBarPresenter topBar) {
        this.topBar = topBar;
    }

    public void setBottomBar(View bottomBar) {
        this.bottomBar = bottomBar;
    }

    public void pause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void destroy() {
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    public static boolean isExpanded(PictureWebViewGalleryView view) {
        return view.expanded;
    }

    public static void setExpanded(PictureWebViewGalleryView view, boolean expanded) {
        view.expanded = expanded;
    }

    /** The whole text shows, and the bars step aside for it. */
    public static void expand(PictureWebViewGalleryView view) {
        view.descriptionView.setMaxLines(Integer.MAX_VALUE);
        if (view.topBar != null) {
            view.topBar.hideToolBar();
        }
        if (view.bottomBar != null) {
            view.bottomBar.setVisibility(GONE);
        }
    }

    public static void collapse(PictureWebViewGalleryView view) {
        view.descriptionView.setMaxLines(COLLAPSED_LINES);
        if (view.topBar != null) {
            view.topBar.showToolBar();
        }
        if (view.bottomBar != null) {
            view.bottomBar.setVisibility(VISIBLE);
        }
    }
}
