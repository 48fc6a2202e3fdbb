package unnamed;

/**
 * The cancelled flag starts false and becomes true once the animation starts; the end callback
 * reads it.
 */
class CancelTrackingAdapter extends Animation2.AnimationListener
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
	public void onTransitionCancel(Animation2 animation)
	{
	}

	@Override
	public void onTransitionEnd(Animation2 animation)
	{
		if (!this.cancelled)
		{
		}
	}

	@Override
	public void onTransitionResume(Animation2 animation)
	{
	}

	@Override
	public void onTransitionStart(Animation2 animation)
	{
		this.cancelled = true;
	}
}
