package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.wellatro.news.view.controller.DoubleClickForwardControllerView;

/**
 * Clears the mask when its fade-in is cut short.
 */
public class ForwardAlphaCancelListener extends AnimatorListenerAdapter {
    final DoubleClickForwardControllerView controllerView;

    public ForwardAlphaCancelListener(DoubleClickForwardControllerView controllerView) {
        this.controllerView = controllerView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        DoubleClickForwardControllerView.getMask(controllerView).setAlpha(0f);
    }
}
