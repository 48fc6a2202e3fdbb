/*
 * Runs a time-based animation on the main looper. start picks an accelerate-decelerate curve if
 * none is set, records the start time, notifies update and start listeners, and posts the frame
 * callback 10 ms later. doFrame turns elapsed time into clamped 0..1 progress, passes it through
 * the interpolator into fraction, notifies update listeners, and reposts itself every 10 ms until
 * the duration has passed. The int and float getters read fraction to blend their stored start and
 * end pairs. cancel and end both stop the reposting, and end also snaps fraction to 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.math.MathUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

class AnimatorEngine extends ValueAnimatorWrapper.AnimatorImpl
{
  /**
   * Shared by every instance, so all frames and listener calls happen on the UI thread.
   */
  private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
  private ArrayList<ValueAnimatorWrapper.AnimatorImpl.ImplListener> animationListeners;
  /**
   * Default length in milliseconds when setDuration is never called.
   */
  private long duration = 200L;
  /**
   * Interpolated progress read by the value getters; it equals raw elapsed share only when the
   * interpolator is null.
   */
  private float fraction;
  private final Runnable frameCallback = new DelayedRefreshRunnable(this);
  /**
   * Index 0 holds the start value and index 1 the end value; the same holds for intValues.
   */
  private final float[] floatValues = new float[2];
  private ArrayList<ValueAnimatorWrapper.AnimatorImpl.ImplUpdateListener> frameListeners;
  private final int[] intValues = new int[2];
  private Interpolator interpolator;
  private boolean running;
  private long startTime;

  @Override
  public void setAnimatorListener(ValueAnimatorWrapper.AnimatorImpl.ImplListener listener)
  {
    // Lists are created on first add; adding the same listener twice makes it fire twice.
    if (this.animationListeners == null)
      this.animationListeners = new ArrayList<>();
    this.animationListeners.add(listener);
  }

  @Override
  public void setInterpolator(Interpolator interpolator)
  {
    this.interpolator = interpolator;
  }

  @Override
  public void setUpdateListener(ValueAnimatorWrapper.AnimatorImpl.ImplUpdateListener updateListener)
  {
    if (this.frameListeners == null)
      this.frameListeners = new ArrayList<>();
    this.frameListeners.add(updateListener);
  }

  @Override
  public void setDuration(long duration)
  {
    this.duration = duration;
  }

  @Override
  public boolean isStarted()
  {
    return this.running;
  }

  @Override
  public int getIntValue()
  {
    // Reads the interpolated fraction, so the result follows the curve rather than elapsed time.
    return Interpolators.lerp(this.intValues[0], this.intValues[1], getFraction());
  }

  @Override
  public float getAnimatedFloat()
  {
    return Interpolators.lerp(this.floatValues[0], this.floatValues[1], getFraction());
  }

  @Override
  public void cancel()
  {
    // Runs even when not running and still sends cancel then end; unlike end, it leaves fraction
    // where it stopped and sends no update.
    this.running = false;
    MAIN_HANDLER.removeCallbacks(this.frameCallback);
    notifyCancel();
    notifyEnd();
  }

  @Override
  public float getFraction()
  {
    return this.fraction;
  }

  @Override
  public void end()
  {
    // A no-op when not running, so this path sends onEnd at most once per run.
    if (this.running)
    {
      this.running = false;
      MAIN_HANDLER.removeCallbacks(this.frameCallback);
      // Set to 1 before notifying so update listeners can draw the final value.
      this.fraction = 1.0F;
      notifyUpdate();
      notifyEnd();
    }
  }

  @Override
  public long getDuration()
  {
    return this.duration;
  }

  @Override
  public void start()
  {
    // Calling start while already running does nothing; the clock is not restarted.
    if (!this.running)
    {
      if (this.interpolator == null)
        this.interpolator = new AccelerateDecelerateInterpolator();
      this.running = true;
      // Reset so a restart after end or cancel does not report the previous run's progress.
      this.fraction = 0.0F;
      beginAnimation();
    }
  }

  @Override
  public void setIntValues(int startValue, int endValue)
  {
    this.intValues[0] = startValue;
    this.intValues[1] = endValue;
  }

  @Override
  public void setFloatValues(float startValue, float endValue)
  {
    this.floatValues[0] = startValue;
    this.floatValues[1] = endValue;
  }

  final void beginAnimation()
  {
    // uptimeMillis is not affected by wall-clock changes.
    this.startTime = SystemClock.uptimeMillis();
    // Update is sent before start, so listeners see fraction 0 first.
    notifyUpdate();
    notifyStart();
    MAIN_HANDLER.postDelayed(this.frameCallback, 10L);
  }

  final void doFrame()
  {
    if (this.running)
    {
      // Elapsed time is divided as a float: with duration 200, 50 ms elapsed gives 0.25, and 260
      // ms gives 1.3, which is clamped to 1.
      float f = MathUtils.clamp((float)(SystemClock.uptimeMillis() - this.startTime) / this.duration, 0.0F, 1.0F);
      this.fraction = this.interpolator != null ? this.interpolator.getInterpolation(f) : f;
      notifyUpdate();
      // Once elapsed reaches the duration, the fraction just sent was 1 and the run is marked
      // finished.
      if (SystemClock.uptimeMillis() >= this.startTime + this.duration)
      {
        this.running = false;
        notifyEnd();
      }
    }
    // Checked again after notifying, because an update listener may have called cancel or end.
    if (this.running)
      MAIN_HANDLER.postDelayed(this.frameCallback, 10L);
  }

  private void notifyUpdate()
  {
    // Loops by index over a size read once, so a listener added during dispatch is skipped this
    // round.
    if (this.frameListeners != null)
    {
      int i = this.frameListeners.size();
      for (int j = 0; j < i; j++)
        this.frameListeners.get(j).onUpdate();
    }
  }

  private void notifyStart()
  {
    if (this.animationListeners != null)
    {
      int i = this.animationListeners.size();
      for (int j = 0; j < i; j++)
        this.animationListeners.get(j).onStart();
    }
  }

  private void notifyCancel()
  {
    if (this.animationListeners != null)
    {
      int i = this.animationListeners.size();
      for (int j = 0; j < i; j++)
        this.animationListeners.get(j).onCancel();
    }
  }

  private void notifyEnd()
  {
    if (this.animationListeners != null)
    {
      int i = this.animationListeners.size();
      for (int j = 0; j < i; j++)
        this.animationListeners.get(j).onEnd();
    }
  }
}
