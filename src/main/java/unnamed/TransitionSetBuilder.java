/*
 * Builds an Android TransitionSet through the generic Builder interface. selectIndex sets the
 * set's ordering and selectItem adds a child transition, and both return this for chaining. The
 * set exists from field initialisation, so it is ready when the constructor hands it to the base
 * class with the handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.TransitionSet;

@TargetApi(Build.VERSION_CODES.KITKAT)
class TransitionSetBuilder extends TransitionWrapper implements Builder {
    private TransitionSet transitionSet = new TransitionSet();

    @Override
    public Builder selectIndex(int i) {
        return setOrdering(i);
    }

    @Override
    public Builder selectItem(AnimatorTransition animatorTransition) {
        return addTransition(animatorTransition);
    }

    public TransitionSetBuilder(ImageAnimationHandler imageDownloader) {
        captureValues(imageDownloader, transitionSet);
    }

    public TransitionSetBuilder setOrdering(int i) {
        this.transitionSet.setOrdering(i);
        return this;
    }

    public TransitionSetBuilder addTransition(AnimatorTransition animatorTransition) {
        // Each added item must be a TransitionWrapper, or this cast throws ClassCastException; its
        // inner transition is what joins the set.
        this.transitionSet.addTransition(((TransitionWrapper) animatorTransition).transition);
        return this;
    }

}
