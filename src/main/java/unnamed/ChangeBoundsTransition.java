/*
 * Hands a platform ChangeBounds transition, which needs API 19, to TransitionWrapper.captureValues
 * together with the image animation handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.transition.ChangeBounds;

@TargetApi(19)
class ChangeBoundsTransition extends TransitionWrapper {
	public ChangeBoundsTransition(ImageAnimationHandler imageAnimHandler) {
		captureValues(imageAnimHandler, new ChangeBounds());
	}
}
