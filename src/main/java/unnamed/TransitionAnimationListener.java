/*
 * Animation listener that, when the animation ends, hides the transition view, detaches it from
 * its parent, and then runs the value of c for that view when it is non-null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.google.vr.cardboard.TransitionView;

public class TransitionAnimationListener implements Animation.AnimationListener {

    final TransitionView transitionView;

    public TransitionAnimationListener(TransitionView transitionView) {
        this.transitionView = transitionView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The parent must still be a ViewGroup when the animation ends; the view is hidden and
        // removed before the runnable runs.
        this.transitionView.setVisibility(View.GONE);
        ((ViewGroup) this.transitionView.getParent()).removeView(this.transitionView);
        if (TransitionView.c(this.transitionView) != null) {
            TransitionView.c(this.transitionView).run();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
