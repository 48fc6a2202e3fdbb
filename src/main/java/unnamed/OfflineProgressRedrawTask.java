/*
 * A Runnable that invalidates the given OfflineProgressView, so the view redraws each time the
 * task runs.
 */
package unnamed;

import com.wellatro.news.ui.widgets.progress.OfflineProgressView;

public class OfflineProgressRedrawTask implements Runnable {
    final OfflineProgressView progressView;

    public OfflineProgressRedrawTask(OfflineProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void run() {
        progressView.invalidate();
    }
}
