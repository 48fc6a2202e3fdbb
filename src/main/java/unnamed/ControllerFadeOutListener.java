package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.wellatro.video.view.controller.BaseVideoControllerView;

public class ControllerFadeOutListener implements Animation.AnimationListener {
    final BaseVideoControllerView controllerView;

    public ControllerFadeOutListener(BaseVideoControllerView baseVideoControllerView) {
        this.controllerView = baseVideoControllerView;
    }

    /**
     * Hiding waits for the animation to end, so the menu stays visible while it
     * fades.
     */
    public void onAnimationEnd(Animation animation) {
        this.controllerView.qualityContainer.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
