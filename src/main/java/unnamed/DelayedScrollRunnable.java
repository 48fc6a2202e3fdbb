/*
 * Runnable posted after a video completes; it tells the listener's activity to scroll on to the
 * next item, passing the fixed argument 5.
 */
package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;

class DelayedScrollRunnable implements Runnable {
    final ImmersePlaybackListener listener;

    DelayedScrollRunnable(ImmersePlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        VideoImmerseActivity.scrollToNext(listener.activity, 5);
    }
}
