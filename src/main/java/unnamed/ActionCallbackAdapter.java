/*
 * Adapts callbacks from the animator implementation to a wrapper-level animation listener, passing
 * the owning wrapper as the animation argument, so wrapper users never see the implementation
 * object.
 */
package unnamed;

class ActionCallbackAdapter implements ValueAnimatorWrapper.AnimatorImpl.ImplListener {

	final ValueAnimatorWrapper outer;
	final ValueAnimatorWrapper.AnimatorListener callback;

	ActionCallbackAdapter(ValueAnimatorWrapper wrapper, ValueAnimatorWrapper.AnimatorListener listener) {
		outer = wrapper;
		callback = listener;
	}

	@Override
	public void onStart() {
		callback.onAnimationEnd(outer);
	}

	@Override
	public void onEnd() {
		callback.onAnimationStart(outer);
	}

	@Override
	public void onCancel() {
		callback.onAnimationCancel(outer);
	}
}
