/*
 * Calls GifPlayerActivity.startPlayback on the activity that the given PlaybackTask exposes as
 * outer.
 */
package unnamed;

import com.wellatro.news.ui.content.GifPlayerActivity;

public class GifPlayerDelayedTask implements Runnable {
    final GifPlayerActivity.PlaybackTask task;

    public GifPlayerDelayedTask(GifPlayerActivity.PlaybackTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        GifPlayerActivity.startPlayback(task.outer);
    }
}
