/*
 * Per-frame listener that copies a running animator's current integer value into the news
 * activity's count view, so the displayed count steps through the animated range.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.wellatro.news.ui.content.NewsActivity;

public class AnimatedValueListener implements ValueAnimator.AnimatorUpdateListener {
    final NewsActivity activity;
    final ValueAnimator animator;

    public AnimatedValueListener(NewsActivity activity, ValueAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Reads the stored animator rather than the callback argument, and the cast requires an
        // animator built with int values.
        int animatedValue = (Integer) this.animator.getAnimatedValue();
        CountTextUtil.setCountText(this.activity.countView, animatedValue);
    }
}
