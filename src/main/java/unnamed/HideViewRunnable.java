/*
 * Runnable that sets the given view to INVISIBLE when run, which hides it while keeping its space
 * in the layout.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;

public class HideViewRunnable implements Runnable {

     final VideoImmerseActivity activity;
     final View view;

    public HideViewRunnable(VideoImmerseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.INVISIBLE);
    }
}
