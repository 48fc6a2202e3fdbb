/*
 * Feeds touches to the presenter's gesture detector and consumes them, unless the player is
 * force-stopped, in which case they pass on to the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener
{
	final VideoPlayerPresenter owner;

	TouchBlockListener(VideoPlayerPresenter owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		if (!owner.playerManager.isForceStop()) {
			owner.gestureDetector.onTouchEvent(event);
			return true;
		}
		return false;
	}
}
