package unnamed;

import android.annotation.TargetApi;

/**
 * Wires the given handler to a new AnimationHost through captureValues.
 */
@TargetApi(14)
class LegacyTransitionImpl extends TransitionBridge
{
  public LegacyTransitionImpl(ImageAnimationHandler paramImageAnimationHandler)
  {
    captureValues(paramImageAnimationHandler, new AnimationHost());
  }
}
