/*
 * Reloads the given HipuWebViewActivity through its static reload helper, wrapped as a Runnable so
 * the reload can be posted or scheduled.
 */
package unnamed;

import com.wellatro.news.ui.content.HipuWebViewActivity;

public class WebViewReloadTask implements Runnable {
    final HipuWebViewActivity activity;

    public WebViewReloadTask(HipuWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HipuWebViewActivity.reload(activity);
    }
}
