/*
 * Fills blanks in the share data from the current page, then passes it to WellatroJsBridge.share.
 * It is run on the UI thread, where WebView getters must be called.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebView;

import com.wellatro.ad.R;

class ShareContentTask implements Runnable {
    final WellatroJsBridge owner;
    final String title;
    final String from;
    final String link;
    final String image;

    ShareContentTask(WellatroJsBridge parent, String title, String from, String link, String image) {
        this.owner = parent;
        this.title = title;
        this.from = from;
        this.link = link;
        this.image = image;
    }

    @Override
    public void run() {
        String title = this.title;
        String from = this.from;
        String link = this.link;
        final WebView webView = owner.webHost.webView;
        // An empty title falls back to the page title, an empty source to the share_mail_from
        // string, and an empty link to the page URL; the image is passed on as given.
        if (TextUtils.isEmpty(title)) {
            title = webView.getTitle();
        }
        if (TextUtils.isEmpty(from)) {
            from = owner.webHost.activity.getResources().getString(R.string.share_mail_from);
        }
        if (TextUtils.isEmpty(link)) {
            link = webView.getUrl();
        }
        owner.share(title, from, link, image);
    }
}
