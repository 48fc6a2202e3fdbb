/*
 * Same header update as for the news activity, but aimed at a HipuWebViewActivity; the three
 * strings are fixed when the runnable is built and passed on unchanged, nulls included.
 */
package unnamed;

import com.wellatro.news.ui.content.HipuWebViewActivity;

class SetWebHeaderRunnable implements Runnable {
    final WebJsBridge bridge;

    SetWebHeaderRunnable(WebJsBridge webJsBridge, HipuWebViewActivity activity, String title, String subtitle, String category) {
        this.bridge = webJsBridge;
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.category = category;
    }

    public final HipuWebViewActivity activity;

    public final String title;

    public final String subtitle;

    public final String category;

    @Override
    public void run() {
        this.activity.setHeader(this.title, this.subtitle, this.category);
    }
}
