package com.wellatro.news.ui.content.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** An article page: scripts wait for the page, and a reload refills it through its owner. */
@RunWith(RobolectricTestRunner.class)
public class YdContentWebViewTest {

    private static YdContentWebView attached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YdContentWebView webView = new YdContentWebView(activity);
        activity.setContentView(webView);
        return webView;
    }

    @Test
    public void scriptsWaitForThePageThenRunInOrder() {
        YdContentWebView webView = attached();
        webView.loadUrl("http://localhost/article");
        webView.loadJavascript("javascript:first()");
        webView.loadJavascript("javascript:second()");
        assertEquals("http://localhost/article", Shadows.shadowOf(webView).getLastLoadedUrl());
        assertEquals(2, YdContentWebView.getPendingScripts(webView).size());

        webView.beforePageFinished();
        webView.afterPageFinished();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:second()", Shadows.shadowOf(webView).getLastLoadedUrl());
        assertTrue(YdContentWebView.getPendingScripts(webView).isEmpty());
        assertEquals("http://localhost/article", webView.getOpenedOriginalUrl());

        webView.loadJavascript("javascript:third()");
        assertEquals("javascript:third()", Shadows.shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void reloadAfterPauseGoesThroughTheOwnerOnce() {
        YdContentWebView webView = attached();
        final int[] reloads = {0};
        webView.setReloadUrlListener(new YdContentWebView.ReloadUrlListener() {
            @Override
            public boolean reload() {
                reloads[0]++;
                return true;
            }

            @Override
            public void onContentReady() {
            }
        });
        webView.setNeedReload(true);
        webView.pause();
        webView.onResume();
        webView.onResume();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reloads[0]);
    }
}
