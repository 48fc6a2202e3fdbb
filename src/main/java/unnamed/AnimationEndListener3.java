package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * One-shot listener: it removes itself after notifying the owner, so a later run of the same
 * animator does not call back again.
 */
class AnimationEndListener3 extends AnimatorListenerAdapter {

  final Animation2 owner;

  AnimationEndListener3(Animation2 owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    owner.end();
    animation.removeListener(this);
  }
}
