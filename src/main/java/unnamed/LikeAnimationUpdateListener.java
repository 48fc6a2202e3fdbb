/*
 * Stops a like animation once highlighted playback reaches animated fraction 0.7, so it rests on
 * the highlighted frame; playback that is not highlighted is left to run on.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.wellatro.news.R;

class LikeAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final LikeAnimationController controller;

  LikeAnimationUpdateListener(LikeAnimationController controller) {
    this.controller = controller;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    boolean highlighted = (Boolean)controller.animationView.getTag(R.id.tag_highlight);
    if (highlighted && animator.getAnimatedFraction() >= 0.7F) {
      controller.animationView.cancelAnimation();
    }

  }
}
