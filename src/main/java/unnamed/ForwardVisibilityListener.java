package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.wellatro.news.view.controller.DoubleClickForwardControllerView;

/**
 * Hides the double-tap hint once it has faded out.
 */
public class ForwardVisibilityListener extends AnimatorListenerAdapter {
    final DoubleClickForwardControllerView controllerView;

    public ForwardVisibilityListener(DoubleClickForwardControllerView controllerView) {
        this.controllerView = controllerView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DoubleClickForwardControllerView.getHintText(controllerView).setVisibility(View.INVISIBLE);
    }
}
