package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;

/**
 * When run, resumes playback in the activity that encloses the scroll listener (this$0).
 */
public class ActivityRunnable implements Runnable {

     final VideoImmerseActivity.ScrollListener host;

    public ActivityRunnable(VideoImmerseActivity.ScrollListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        VideoImmerseActivity.resumePlay(this.host.this$0);
    }
}
