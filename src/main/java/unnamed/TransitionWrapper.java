package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.ViewGroup;

@TargetApi(Build.VERSION_CODES.KITKAT)
class TransitionWrapper
  extends AnimatorTransition
{
  Transition transition;
  ImageAnimationHandler transitionCallback;

  /**
   * A null source leaves the snapshot untouched. putAll adds keys without clearing those already
   * present.
   */
  static void copyFromValues(TransitionValues paramTransitionValues, TransitionValues2 paramSnapshot)
  {
    if (paramTransitionValues != null)
    {
      paramSnapshot.view = paramTransitionValues.view;
      if (paramTransitionValues.values.size() > 0)
        paramSnapshot.values.putAll(paramTransitionValues.values);
    }
  }

  static void copyToValues(TransitionValues2 paramSnapshot, TransitionValues paramTransitionValues)
  {
    if (paramSnapshot != null)
    {
      paramTransitionValues.view = paramSnapshot.view;
      if (paramSnapshot.values.size() > 0)
        paramTransitionValues.values.putAll(paramSnapshot.values);
    }
  }

  /**
   * The values are copied out, handed to the callback, then copied back, so the callback's changes
   * reach the framework's TransitionValues.
   */
  static void captureStart(ImageAnimationHandler paramTransitionCallback, TransitionValues paramTransitionValues)
  {
    TransitionValues2 localSnapshot = new TransitionValues2();
    copyFromValues(paramTransitionValues, localSnapshot);
    paramTransitionCallback.onAnimationStart(localSnapshot);
    copyToValues(localSnapshot, paramTransitionValues);
  }

  static void captureEnd(ImageAnimationHandler paramTransitionCallback, TransitionValues paramTransitionValues)
  {
    TransitionValues2 localSnapshot = new TransitionValues2();
    copyFromValues(paramTransitionValues, localSnapshot);
    paramTransitionCallback.onAnimationEnd(localSnapshot);
    copyToValues(localSnapshot, paramTransitionValues);
  }

  /**
   * Null maps to null, keeping the framework's meaning of a missing start or end state.
   */
  static TransitionValues2 toSnapshot(TransitionValues paramTransitionValues)
  {
    TransitionValues2 localSnapshot;
    if (paramTransitionValues == null)
    {
      localSnapshot = null;
    }
    else
    {
      localSnapshot = new TransitionValues2();
      copyFromValues(paramTransitionValues, localSnapshot);
    }
    return localSnapshot;
  }

  static TransitionValues toTransitionValues(TransitionValues2 paramSnapshot)
  {
    TransitionValues localTransitionValues;
    if (paramSnapshot == null)
    {
      localTransitionValues = null;
    }
    else
    {
      localTransitionValues = new TransitionValues();
      copyToValues(paramSnapshot, localTransitionValues);
    }
    return localTransitionValues;
  }

  @Override
  public void captureValues(ImageAnimationHandler paramTransitionCallback, Object paramObject)
  {
    this.transitionCallback = paramTransitionCallback;
    // With no framework transition given, a CompatTransition forwards framework calls back to the
    // callback. Otherwise the object must be a Transition, or the cast throws.
    if (paramObject == null)
      this.transition = new CompatTransition(paramTransitionCallback);
    else
      this.transition = ((Transition)paramObject);
  }

  @Override
  public void captureStartValues2(TransitionValues2 paramSnapshot)
  {
    // The snapshot is round-tripped through TransitionValues so values captured by the transition
    // are written back into it.
    TransitionValues localTransitionValues = new TransitionValues();
    copyToValues(paramSnapshot, localTransitionValues);
    this.transition.captureStartValues(localTransitionValues);
    copyFromValues(localTransitionValues, paramSnapshot);
  }

  @Override
  public void captureEndValues2(TransitionValues2 paramSnapshot)
  {
    TransitionValues localTransitionValues = new TransitionValues();
    copyToValues(paramSnapshot, localTransitionValues);
    this.transition.captureEndValues(localTransitionValues);
    copyFromValues(localTransitionValues, paramSnapshot);
  }

  @Override
  public Animator createAnimator2(ViewGroup paramViewGroup, TransitionValues2 paramSnapshot1, TransitionValues2 paramSnapshot2)
  {
    // A missing snapshot stays null, which the framework treats as a view appearing or
    // disappearing.
    TransitionValues localObject1 = null;
    if (paramSnapshot1 != null)
    {
      localObject1 = new TransitionValues();
      copyToValues(paramSnapshot1, localObject1);
    }
    TransitionValues localObject2 = null;
    if (paramSnapshot2 != null)
    {
      localObject2 = new TransitionValues();
      copyToValues(paramSnapshot2, localObject2);
    }
    return this.transition.createAnimator(paramViewGroup, localObject1, localObject2);
  }

  @Override
  public AnimatorTransition setDuration(long paramLong)
  {
    this.transition.setDuration(paramLong);
    // Returns this so setters can be chained.
    return this;
  }

  @Override
  public AnimatorTransition setInterpolator(TimeInterpolator paramTimeInterpolator)
  {
    this.transition.setInterpolator(paramTimeInterpolator);
    return this;
  }

  @Override
  public String toString()
  {
    return this.transition.toString();
  }

  // Forwards the framework transition callbacks to the host.
  static class CompatTransition extends Transition
  {
    private ImageAnimationHandler listener;

    public CompatTransition(ImageAnimationHandler paramTransitionCallback)
    {
      // Every callback goes to this host, which receives snapshots rather than framework values.
      this.listener = paramTransitionCallback;
    }

    @Override
    public void captureStartValues(TransitionValues paramTransitionValues)
    {
      TransitionWrapper.captureStart(this.listener, paramTransitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues paramTransitionValues)
    {
      TransitionWrapper.captureEnd(this.listener, paramTransitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup paramViewGroup, TransitionValues paramTransitionValues1, TransitionValues paramTransitionValues2)
    {
      // Framework values are converted to snapshots, and null is kept as null.
      return this.listener.createAnimator(paramViewGroup, TransitionWrapper.toSnapshot(paramTransitionValues1), TransitionWrapper.toSnapshot(paramTransitionValues2));
    }
  }
}
