package unnamed;

import android.annotation.TargetApi;

/**
 * The fade of CompatTransition below API 19: the handler's calls go to an AnimationController.
 */
@TargetApi(14)
class CompatTransitionBaseImpl extends ViewTransitionImpl {

    CompatTransitionBaseImpl(ImageAnimationHandler handler) {
        this(handler, AnimationController.IN | AnimationController.OUT);
    }

    CompatTransitionBaseImpl(ImageAnimationHandler handler, int mode) {
        captureValues(handler, new AnimationController(mode));
    }
}
