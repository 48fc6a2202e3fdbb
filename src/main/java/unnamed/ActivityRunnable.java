package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;

/**
 * When run, resumes playback in the scroll listener's activity.
 */
public class ActivityRunnable implements Runnable {

     final VideoImmerseActivity.ScrollListener host;

    public ActivityRunnable(VideoImmerseActivity.ScrollListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        VideoImmerseActivity.resumePlay(this.host.activity);
    }
}
