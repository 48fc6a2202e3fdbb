package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page opened by URL shows its title and loads the address in its web view. */
@RunWith(RobolectricTestRunner.class)
public class HipuWebViewActivityTest {

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pageOpenedByUrlLoadsIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HipuWebViewActivity.launchActivity(host, "http://localhost/page.html", "top", "A page");
        Intent intent = shadowOf(host).getNextStartedActivity();
        HipuWebViewActivity page = Robolectric.buildActivity(HipuWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A page", ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertEquals("http://localhost/page.html", shadowOf(webView).getLastLoadedUrl());
    }
}
