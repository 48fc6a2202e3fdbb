package unnamed;

import android.animation.ValueAnimator;

import com.wellatro.ad.ui.widget.AdSkipButton;

/** Moves the skip button's ring with its countdown (the animated value runs from 0 to 1). */
public class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AdSkipButton button;

    public AnimationUpdateListener(AdSkipButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        button.setProgress((int) ((Float) animation.getAnimatedValue() * 100));
    }
}
