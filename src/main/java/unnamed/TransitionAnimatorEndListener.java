package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * One-shot listener: it removes itself after notifying the owner, so a later run of the same
 * animator does not call back again.
 */
class TransitionAnimatorEndListener extends AnimatorListenerAdapter {

  final TransitionApi14 owner;

  TransitionAnimatorEndListener(TransitionApi14 owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    owner.end();
    animation.removeListener(this);
  }
}
