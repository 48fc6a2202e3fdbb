package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.wellatro.news.view.controller.DoubleClickForwardControllerView;

/**
 * Counts down the backward arrow sequence as each arrow fades out; a cancelled arrow is cleared
 * and ends the sequence.
 */
public class ForwardAnimationEndListener extends AnimatorListenerAdapter {
    final DoubleClickForwardControllerView controllerView;
    final View view;

    public ForwardAnimationEndListener(DoubleClickForwardControllerView controllerView, View view) {
        this.controllerView = controllerView;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (DoubleClickForwardControllerView.getBackwardCount(controllerView) > 0) {
            DoubleClickForwardControllerView.decrementBackwardCount(controllerView);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setAlpha(0f);
        DoubleClickForwardControllerView.setBackwardCount(controllerView, 0);
    }
}
