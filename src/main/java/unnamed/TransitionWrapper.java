/*
 * Adapts an android.transition.Transition to the AnimatorTransition interface, which works with
 * TransitionValuesApi14 snapshots instead of framework TransitionValues. Each capture copies a
 * snapshot into a fresh TransitionValues, lets the framework transition fill it, then copies the
 * result back into the snapshot. CompatTransition goes the other way, wrapping an
 * ImageAnimationHandler as a framework Transition. captureValues must run before any other
 * instance method, since it sets transition.
 */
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
   * Copies the view and merges the values map into the snapshot; putAll adds entries without
   * clearing existing ones, and a null source leaves the target untouched.
   */
  static void copyFromValues(TransitionValues transitionValues, TransitionValuesApi14 snapshot)
  {
    if (transitionValues != null)
    {
      snapshot.view = transitionValues.view;
      if (transitionValues.values.size() > 0)
        snapshot.values.putAll(transitionValues.values);
    }
  }

  static void copyToValues(TransitionValuesApi14 snapshot, TransitionValues transitionValues)
  {
    if (snapshot != null)
    {
      transitionValues.view = snapshot.view;
      if (snapshot.values.size() > 0)
        transitionValues.values.putAll(snapshot.values);
    }
  }

  /**
   * Round trip: the callback gets a snapshot it may add values to, and those values are copied
   * back into the framework object.
   */
  static void captureStart(ImageAnimationHandler callback, TransitionValues transitionValues)
  {
    TransitionValuesApi14 localSnapshot = new TransitionValuesApi14();
    copyFromValues(transitionValues, localSnapshot);
    callback.onAnimationStart(localSnapshot);
    copyToValues(localSnapshot, transitionValues);
  }

  static void captureEnd(ImageAnimationHandler callback, TransitionValues transitionValues)
  {
    TransitionValuesApi14 localSnapshot = new TransitionValuesApi14();
    copyFromValues(transitionValues, localSnapshot);
    callback.onAnimationEnd(localSnapshot);
    copyToValues(localSnapshot, transitionValues);
  }

  /**
   * Null maps to null, so a missing side stays missing when handed to the callback.
   */
  static TransitionValuesApi14 toSnapshot(TransitionValues transitionValues)
  {
    TransitionValuesApi14 localSnapshot;
    if (transitionValues == null)
    {
      localSnapshot = null;
    }
    else
    {
      localSnapshot = new TransitionValuesApi14();
      copyFromValues(transitionValues, localSnapshot);
    }
    return localSnapshot;
  }

  static TransitionValues toTransitionValues(TransitionValuesApi14 snapshot)
  {
    TransitionValues frameworkValues;
    if (snapshot == null)
    {
      frameworkValues = null;
    }
    else
    {
      frameworkValues = new TransitionValues();
      copyToValues(snapshot, frameworkValues);
    }
    return frameworkValues;
  }

  @Override
  public void captureValues(ImageAnimationHandler callback, Object paramObject)
  {
    this.transitionCallback = callback;
    // With no framework transition given, the callback is wrapped in CompatTransition; otherwise
    // the given object is cast and used.
    if (paramObject == null)
      this.transition = new CompatTransition(callback);
    else
      this.transition = ((Transition)paramObject);
  }

  @Override
  public void captureStartValues2(TransitionValuesApi14 snapshot)
  {
    TransitionValues frameworkValues = new TransitionValues();
    copyToValues(snapshot, frameworkValues);
    this.transition.captureStartValues(frameworkValues);
    // Copies back what the framework transition captured, so the caller's snapshot holds the new
    // values.
    copyFromValues(frameworkValues, snapshot);
  }

  @Override
  public void captureEndValues2(TransitionValuesApi14 snapshot)
  {
    TransitionValues frameworkValues = new TransitionValues();
    copyToValues(snapshot, frameworkValues);
    this.transition.captureEndValues(frameworkValues);
    copyFromValues(frameworkValues, snapshot);
  }

  @Override
  public Animator createAnimator2(ViewGroup viewGroup, TransitionValuesApi14 startSnapshot, TransitionValuesApi14 endSnapshot)
  {
    // A null snapshot stays null, which the framework reads as the view being absent from that
    // scene.
    TransitionValues startTransitionValues = null;
    if (startSnapshot != null)
    {
      startTransitionValues = new TransitionValues();
      copyToValues(startSnapshot, startTransitionValues);
    }
    TransitionValues endTransitionValues = null;
    if (endSnapshot != null)
    {
      endTransitionValues = new TransitionValues();
      copyToValues(endSnapshot, endTransitionValues);
    }
    return this.transition.createAnimator(viewGroup, startTransitionValues, endTransitionValues);
  }

  @Override
  public AnimatorTransition setDuration(long duration)
  {
    this.transition.setDuration(duration);
    // Returns this so calls can be chained.
    return this;
  }

  @Override
  public AnimatorTransition setInterpolator(TimeInterpolator timeInterpolator)
  {
    this.transition.setInterpolator(timeInterpolator);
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

    public CompatTransition(ImageAnimationHandler callback)
    {
      this.listener = callback;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues)
    {
      TransitionWrapper.captureStart(this.listener, transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues)
    {
      TransitionWrapper.captureEnd(this.listener, transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup viewGroup, TransitionValues startValues, TransitionValues endValues)
    {
      // Each side is converted separately, so a null start or end reaches the callback as null.
      return this.listener.createAnimator(viewGroup, TransitionWrapper.toSnapshot(startValues), TransitionWrapper.toSnapshot(endValues));
    }
  }
}
