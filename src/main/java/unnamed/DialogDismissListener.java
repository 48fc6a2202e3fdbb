/*
 * Resumes the WebView's JavaScript timers when the open-app prompt closes, but only if
 * showOpenAppDialog paused them; timersPaused is cleared in finally, so a resume that throws still
 * counts as done and isn't retried.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.ui.YdWebViewFragment;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final FragmentWebViewClient webClient;

    DialogDismissListener(FragmentWebViewClient webClient) {
        super();
        this.webClient = webClient;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(this.webClient.timersPaused) {
            try {
                YdWebViewFragment.getContentWebView(this.webClient.fragment).resumeTimers();
            }
            catch(Exception e) {
            	e.printStackTrace();
            }finally{
            	this.webClient.timersPaused = false;
            }

            return;
        }
    }
}
