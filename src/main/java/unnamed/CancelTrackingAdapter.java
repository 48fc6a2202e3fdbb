/*
 * Transition listener that sets cancelled once a transition starts; the flag starts false, nothing
 * here clears it, and host is held for the instance's lifetime.
 */
package unnamed;

class CancelTrackingAdapter extends TransitionApi14.AnimationListener
{
	boolean cancelled;
	final AnimationHost host;

	CancelTrackingAdapter(AnimationHost host)
	{
		super();
		this.cancelled = false;
		this.host = host;
	}

	@Override
	public void onTransitionCancel(TransitionApi14 animation)
	{
	}

	@Override
	public void onTransitionEnd(TransitionApi14 animation)
	{
		if (!this.cancelled)
		{
		}
	}

	@Override
	public void onTransitionResume(TransitionApi14 animation)
	{
	}

	@Override
	public void onTransitionStart(TransitionApi14 animation)
	{
		this.cancelled = true;
	}
}
