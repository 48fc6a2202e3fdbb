package unnamed;

import android.view.animation.Animation;

import com.wellatro.news.view.controller.VideoContinuousControllerView;

/**
 * Ends the countdown ring to the next video: when a next video is shown and playback is not held
 * in the small window, the presenter plays it.
 */
public class CountdownAnimationListener implements Animation.AnimationListener {
    final VideoContinuousControllerView controllerView;
    final boolean showNext;
    final boolean smallWindow;

    public CountdownAnimationListener(VideoContinuousControllerView controllerView, boolean showNext, boolean smallWindow) {
        this.controllerView = controllerView;
        this.showNext = showNext;
        this.smallWindow = smallWindow;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (showNext && !smallWindow) {
            controllerView.presenter.playAutoNext();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
