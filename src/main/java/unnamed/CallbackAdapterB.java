/*
 * Forwards each update from the animator implementation to a wrapper-level update listener,
 * passing the wrapper.
 */
package unnamed;

class CallbackAdapterB implements ValueAnimatorWrapper.AnimatorImpl.ImplUpdateListener {

	final ValueAnimatorWrapper outer;
	final ValueAnimatorWrapper.UpdateListener callback;

	CallbackAdapterB(ValueAnimatorWrapper wrapper, ValueAnimatorWrapper.UpdateListener listener) {
		outer = wrapper;
		callback = listener;
	}

	@Override
	public void onUpdate() {
		callback.onUpdate(outer);
	}
}
