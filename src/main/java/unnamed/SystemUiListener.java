/*
 * Reapplies immersive mode to the host activity when the system bars become visible while the
 * player is active and force-stopped.
 */
package unnamed;

import android.view.View;

class SystemUiListener implements View.OnSystemUiVisibilityChangeListener
{
	final VideoPlayerPresenter owner;

	SystemUiListener(VideoPlayerPresenter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility)
	{
		if (owner.playerManager.isActive() && owner.playerManager.isForceStop() && visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
			StatusBarUtil.applyImmersiveMode(owner.hostActivity, true);
		}
	}
}
