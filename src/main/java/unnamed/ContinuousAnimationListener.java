package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.wellatro.news.view.controller.VideoContinuousControllerView;

/**
 * Ends the recommend list's slide-out: the list is gone once it has left the screen.
 */
public class ContinuousAnimationListener implements Animation.AnimationListener {
    final VideoContinuousControllerView controllerView;

    public ContinuousAnimationListener(VideoContinuousControllerView controllerView) {
        this.controllerView = controllerView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        controllerView.recommendList.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
