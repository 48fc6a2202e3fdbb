package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.wellatro.news.view.controller.DoubleClickForwardControllerView;

/**
 * Leaves the mask transparent after its fade-out, also when cut short.
 */
public class ForwardAlphaResetListener extends AnimatorListenerAdapter {
    final DoubleClickForwardControllerView controllerView;

    public ForwardAlphaResetListener(DoubleClickForwardControllerView controllerView) {
        this.controllerView = controllerView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DoubleClickForwardControllerView.getMask(controllerView).setAlpha(0f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        DoubleClickForwardControllerView.getMask(controllerView).setAlpha(0f);
    }
}
