/*
 * A Runnable that calls invalidate on the given CircleProgress so the view redraws when the task
 * runs.
 */
package unnamed;

import com.wellatro.news.ui.widgets.progress.CircleProgress;

public class CircleProgressRedrawTask implements Runnable {
    final CircleProgress progress;

    public CircleProgressRedrawTask(CircleProgress progress) {
        this.progress = progress;
    }

    @Override
    public void run() {
        progress.invalidate();
    }
}
