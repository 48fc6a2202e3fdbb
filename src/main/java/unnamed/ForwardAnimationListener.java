package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.wellatro.news.view.controller.DoubleClickForwardControllerView;

/**
 * Counts down the forward arrow sequence as each arrow fades out; a cancelled arrow is cleared and
 * ends the sequence.
 */
public class ForwardAnimationListener extends AnimatorListenerAdapter {
    final DoubleClickForwardControllerView controllerView;
    final View view;

    public ForwardAnimationListener(DoubleClickForwardControllerView controllerView, View view) {
        this.controllerView = controllerView;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (DoubleClickForwardControllerView.getForwardCount(controllerView) > 0) {
            DoubleClickForwardControllerView.decrementForwardCount(controllerView);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setAlpha(0f);
        DoubleClickForwardControllerView.setForwardCount(controllerView, 0);
    }
}
