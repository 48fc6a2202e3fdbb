/*
 * Puts a version-specific transition implementation behind a chainable API. The constructor picks
 * one of three implementations by API level, and the duration, interpolator and string calls all
 * forward to it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.os.Build;
import android.view.ViewGroup;

public abstract class AnimationBase
    implements ImageAnimationHandler
{

    /**
     * Assigned only when the constructor's flag is false; with true it is left unassigned here,
     * yet every setter and toString dereference it.
     */
    AnimatorTransition impl;

    public AnimationBase()
    {
        this(false);
    }

    AnimationBase(boolean flag)
    {
        if (!flag)
        {
            // Pick the implementation matching the running API level
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                impl = new Api23Compat();
            } else
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                impl = new TransitionWrapper();
            } else
            {
                impl = new TransitionBridge();
            }
            // Runs right after the choice and hands this instance to the chosen implementation; a
            // device on API 21, for example, gets TransitionWrapper.
            impl.captureValues(this);
        }
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValuesApi14 startValues, TransitionValuesApi14 endValues)
    {
        return null;
    }

    /**
     * Returns this so calls chain, as in setDuration(300).setInterpolator(i).
     */
    public AnimationBase setDuration(long duration)
    {
        impl.setDuration(duration);
        return this;
    }

    public AnimationBase setInterpolator(TimeInterpolator timeinterpolator)
    {
        impl.setInterpolator(timeinterpolator);
        return this;
    }

    @Override
    public String toString()
    {
        return impl.toString();
    }
}
