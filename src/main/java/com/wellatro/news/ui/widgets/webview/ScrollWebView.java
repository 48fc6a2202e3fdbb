/*
 * WebView that adds a fixed Referer header on single-argument loadUrl calls, keeps the last
 * computed vertical scroll range, and stops real measuring after 26 passes. The three-argument
 * constructor also loads a dimension into a static field shared by all instances.
 */
package com.wellatro.news.ui.widgets.webview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.wellatro.news.R;

import java.util.HashMap;
import java.util.Map;

public class ScrollWebView extends WebView {
    public static String TAG = ScrollWebView.class.getSimpleName();
    /**
     * Overwritten by every instance built through the three-argument constructor (the two-argument
     * one delegates to it). The one-argument constructor leaves it unchanged.
     */
    public static int addressBarMinHeight;

    /**
     * Stays -1 until computeVerticalScrollRange first runs, then holds the last value that method
     * returned.
     */
    private int verticalScrollRange = -1;
    private int measureCount = 0;
    private boolean measureLimitReached = false;

    public ScrollWebView(Context context) {
        super(context);
        init();
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = getResources();
        addressBarMinHeight = (int) res.getDimension(R.dimen.address_bar_min_height);
        init();
    }

    protected void init() {
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void loadUrl(String url) {
        // Only this overload adds the header; the two-argument loadUrl inherited from WebView
        // passes the caller's headers unchanged.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", "http://www.news-portal.example/");
        super.loadUrl(url, extraHeaders);
    }

    @Override
    public int computeVerticalScrollRange() {
        verticalScrollRange = super.computeVerticalScrollRange();
        return verticalScrollRange;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After enough passes, reuse the last measured size instead of measuring again
        if (measureLimitReached) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measureCount++;
            // The counter is 26 after the 26th pass, so passes 1 to 26 measure for real and every
            // later pass keeps pass 26's size. The flag is never cleared.
            if (measureCount > 25) {
                measureLimitReached = true;
            }
            getMeasuredHeight();
        }
    }
}
