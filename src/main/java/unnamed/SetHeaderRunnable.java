package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

class SetHeaderRunnable implements Runnable {
    final WebJsBridge bridge;

    SetHeaderRunnable(WebJsBridge webJsBridge, NewsActivity newsActivity, String str, String str22, String str3) {
        this.bridge = webJsBridge;
        this.activity = newsActivity;
        this.title = str;
        this.subtitle = str22;
        this.category = str3;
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
