package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.wellatro.news.view.controller.DoubleClickForwardControllerView;

/**
 * Leaves a seek text transparent when its fade-out is cut short.
 */
public class ForwardCancelListener extends AnimatorListenerAdapter {
    final DoubleClickForwardControllerView controllerView;
    final View view;

    public ForwardCancelListener(DoubleClickForwardControllerView controllerView, View view) {
        this.controllerView = controllerView;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setAlpha(0f);
    }
}
