package unnamed;

import android.view.MotionEvent;

import com.wellatro.video.view.FloatView;

class ForceStopTouchListener implements FloatView.TouchListener
{
	final VideoPlayerPresenter owner;

	ForceStopTouchListener(VideoPlayerPresenter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onDispatchTouchEvent(MotionEvent event)
	{
		// Feeds touches to the gesture detector only in the force-stop state, the opposite of
		// TouchBlockListener.
		if (owner.playerManager.isForceStop()) {
			owner.gestureDetector.onTouchEvent(event);
		}
	}
}
