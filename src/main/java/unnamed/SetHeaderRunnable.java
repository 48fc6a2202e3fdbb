/*
 * Sets the news activity's header from a title, subtitle and category captured at construction, so
 * the values shown are those given when the runnable was made, however late it runs.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

class SetHeaderRunnable implements Runnable {
    final WebJsBridge bridge;

    SetHeaderRunnable(WebJsBridge webJsBridge, NewsActivity newsActivity, String title, String subtitle, String category) {
        this.bridge = webJsBridge;
        this.activity = newsActivity;
        this.title = title;
        this.subtitle = subtitle;
        this.category = category;
    }

    public final NewsActivity activity;

    public final String title;

    public final String subtitle;

    public final String category;

    @Override
    public void run() {
        this.activity.setHeader(this.title, this.subtitle, this.category);
    }
}
