/*
 * Shows the share popup for web content. It masks the screen behind the popup when the activity
 * supports it, starts caching the share image on a separate thread, and shows the popup without
 * waiting for that download.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;

class SharePopupRunnable implements Runnable {
    final WebJsBridge bridge;

    SharePopupRunnable(WebJsBridge webJsBridge, Activity activity, String title, String summary, String url, String imageUrl) {
        this.bridge = webJsBridge;
        this.activity = activity;
        this.title = title;
        this.summary = summary;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public final Activity activity;

    public final String title;

    public final String summary;

    public final String url;

    public final String imageUrl;

    @Override
    public void run() {
        // A finishing activity gets no popup and no mask.
        if (!this.activity.isFinishing()) {
            if (this.activity instanceof BgMaskController) {
                // Kept on the bridge so the mask can be removed later, when the popup is
                // dismissed.
                this.bridge.helper = (BgMaskController) this.activity;
                this.bridge.helper.showBgMask();
            }
            ShareContent shareContent = new ShareContent(this.title, this.summary, this.url, this.imageUrl, this.bridge.mHost.article);
            final String path = FileUtil.getCachedFilePath(this.imageUrl, 3);
            // Fetch the share image in the background if it is not cached yet
            new Thread(new ShareImageDownloadRunnable(this, path)).start();
            // The last flag is true only in landscape orientation.
            SharePopup smm = new SharePopup(this.activity, shareContent, -1, new WebSharePopupDismissListener(this), null, false, false, this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            // Stored on the web view under share_popupwindow so other code holding the view can
            // reach the popup.
            this.bridge.mHost.webView.setTag(R.id.share_popupwindow, smm);
            if (this.activity instanceof HipuWebViewActivity) {
                smm.setOffset(20, 40);
            }
            smm.show();
        }
    }
}
