/*
 * Runs when a hide animation finishes: it clears the owner's visibility state, hides the owner's
 * view, then notifies the optional callback.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束后，重置状态并隐藏视图。
 */
class AnimationEndListener extends Interpolators.AnimationListenerAdapter {
	final boolean hideOnEnd;
	final ShadowImpl.ShowHideListener callback;
	final AnimatedView owner;

	AnimationEndListener(AnimatedView owner, boolean hideOnEnd, ShadowImpl.ShowHideListener callback) {
		this.owner = owner;
		this.hideOnEnd = hideOnEnd;
		this.callback = callback;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.visibilityState = 0;
		// hideOnEnd chooses GONE, which also frees layout space, over INVISIBLE, and the same flag
		// is passed on.
		owner.view.internalSetVisibility(hideOnEnd ? View.GONE : View.INVISIBLE, hideOnEnd);

		if (callback != null) {
			callback.onHidden();
		}
	}
}
