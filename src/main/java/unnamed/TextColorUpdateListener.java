/*
 * Per-frame callback that sets the TextView's text colour from the captured animator's current
 * value. It reads the animator stored at construction rather than the parameter, and expects an
 * Integer colour such as ArgbEvaluator produces.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class TextColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TextView view;
    final ValueAnimator animator;

    TextColorUpdateListener(TextView view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.setTextColor(((Integer)this.animator.getAnimatedValue()).intValue());
    }
}
