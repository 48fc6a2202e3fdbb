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
	public void onAnimationCancel(Animation2 animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation2 animation)
	{
		if (!this.cancelled)
		{
		}
	}

	@Override
	public void onAnimationRepeat(Animation2 animation)
	{
	}

	@Override
	public void onAnimationStart(Animation2 animation)
	{
		this.cancelled = true;
	}
}
