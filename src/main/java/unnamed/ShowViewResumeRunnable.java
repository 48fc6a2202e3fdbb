/*
 * Runnable that ends an image transition: it removes the transition info stored under the
 * activity's key, shows the view, and then resumes playback.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;

public class ShowViewResumeRunnable implements Runnable {

     final VideoImmerseActivity activity;
     final View view;

    public ShowViewResumeRunnable(VideoImmerseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        ImageTransitionManager.getInstance().removeTransitionInfo(VideoImmerseActivity.getTransitionKey(this.activity));
        view.setVisibility(View.VISIBLE);
        VideoImmerseActivity.resumePlay(this.activity);
    }
}
