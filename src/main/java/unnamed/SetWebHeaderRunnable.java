package unnamed;

import com.wellatro.news.ui.content.HipuWebViewActivity;

class SetWebHeaderRunnable implements Runnable {
    final WebJsBridge bridge;

    SetWebHeaderRunnable(WebJsBridge webJsBridge, HipuWebViewActivity str, String str2, String str3, String str4) {
        this.bridge = webJsBridge;
        this.activity = str;
        this.title = str2;
        this.subtitle = str3;
        this.category = str4;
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
