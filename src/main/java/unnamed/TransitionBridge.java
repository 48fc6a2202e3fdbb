/*
 * Implements AnimatorTransition by forwarding value capture, animator creation, duration,
 * interpolator and toString to a TransitionApi14 delegate. captureValues stores the handler and
 * picks the delegate: either the object passed in or a TransitionDelegate wrapping the handler.
 * Every other method uses that delegate, so captureValues has to run first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class TransitionBridge extends AnimatorTransition
{
    /**
     * Adapts an ImageAnimationHandler to TransitionApi14 by forwarding value capture and animator
     * creation to it.
     */
    static class TransitionDelegate extends TransitionApi14
    {

        /**
         * Receives every capture and createAnimator call the delegate gets.
         */
        private ImageAnimationHandler handler;

        @Override
        public void captureEndValues(TransitionValuesApi14 transitionvalues2)
        {
            // Capturing end values maps to the handler's onAnimationEnd, and capturing start
            // values below maps to onAnimationStart.
            handler.onAnimationEnd(transitionvalues2);
        }

        @Override
        public void captureStartValues(TransitionValuesApi14 transitionvalues2)
        {
            handler.onAnimationStart(transitionvalues2);
        }

        @Override
        public Animator createAnimator(ViewGroup viewgroup, TransitionValuesApi14 transitionvalues2, TransitionValuesApi14 transitionvalues2_1)
        {
            return handler.createAnimator(viewgroup, transitionvalues2, transitionvalues2_1);
        }

        public TransitionDelegate(ImageAnimationHandler imageanimationhandler)
        {
            handler = imageanimationhandler;
        }
    }


    TransitionApi14 delegate;
    ImageAnimationHandler handler;

    TransitionBridge()
    {
    }

    @Override
    public void captureEndValues2(TransitionValuesApi14 transitionvalues2)
    {
        delegate.captureEndValues(transitionvalues2);
    }

    @Override
    public void captureStartValues2(TransitionValuesApi14 transitionvalues2)
    {
        delegate.captureStartValues(transitionvalues2);
    }

    @Override
    public void captureValues(ImageAnimationHandler imageanimationhandler, Object obj)
    {
        handler = imageanimationhandler;
        // without a given delegate, wrap the handler itself
        if (obj == null)
        {
            // A fresh wrapper is made on each call with null, replacing any earlier delegate.
            delegate = new TransitionDelegate(imageanimationhandler);
            return;
        } else
        {
            // A non-null obj must be an TransitionApi14, or the cast throws ClassCastException.
            delegate = (TransitionApi14)obj;
            return;
        }
    }

    @Override
    public Animator createAnimator2(ViewGroup viewgroup, TransitionValuesApi14 transitionvalues2, TransitionValuesApi14 transitionvalues2_1)
    {
        return delegate.createAnimator(viewgroup, transitionvalues2, transitionvalues2_1);
    }

    @Override
    public AnimatorTransition setDuration(long l)
    {
        delegate.setDuration(l);
        // Returns this bridge rather than the delegate, so chained calls stay on the
        // AnimatorTransition.
        return this;
    }

    @Override
    public AnimatorTransition setInterpolator(TimeInterpolator timeinterpolator)
    {
        delegate.setInterpolator(timeinterpolator);
        return this;
    }

    @Override
    public String toString()
    {
        return delegate.toString();
    }
}
