/*
 * Opens the add-comment screen for a document, but sends an account of type 0 to the light login
 * screen instead.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.guide.LightLoginActivity;

class CommentLoginRunnable implements Runnable {
    final WebJsBridge bridge;

    CommentLoginRunnable(WebJsBridge webJsBridge, NewsActivity newsActivity, String docId) {
        this.bridge = webJsBridge;
        this.activity = newsActivity;
        this.docId = docId;
    }

    public final NewsActivity activity;

    public final String docId;

    @Override
    public void run() {
        // Account type 0 takes the login path and returns; this runnable does not open the comment
        // screen after that login.
        if (GlobalDataCache.getInstance().getAccount().accountType == 0) {
            // The mask view is shown behind the login screen only when night mode is off.
            if (!NightModePrefs.getInstance().isNightMode()) {
                this.activity.maskView.setVisibility(View.VISIBLE);
            }
            LightLoginActivity.launchActivityWithListener(this.activity, null, 113, LoginPosition.WEB_REQUEST);
            return;
        }
        this.activity.launchAddCommentUi(this.docId, "webViewCard_commentDialog");
    }
}
