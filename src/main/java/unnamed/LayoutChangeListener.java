/*
 * Keeps the main player and its guide controller views sized to the presenter's host view,
 * resizing them on any global layout in which the host's size has changed.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final VideoPlayerPresenter owner;

	LayoutChangeListener(VideoPlayerPresenter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout()
	{
		if (null != owner.hostView && null != owner.playerManager && !owner.mainPlayer.isAvailable()) {
			if (null != owner.controllerViews) {
				// A zero size, a width reaching the screen width or a force stop skips the update
				// and leaves the stored size as it was; for example, a host 1080 wide on a
				// 1080-wide screen is not synced.
				final int width = owner.hostView.getWidth();
				final int height = owner.hostView.getHeight();
				// 组件大小有变，需要同步
				if ((owner.containerWidth != width || owner.containerHeight != height) &&
					!owner.playerManager.isForceStop() && width != 0 && height != 0 && width < ScreenUtils.getScreenWidth()) {
					owner.containerWidth = width;
					owner.containerHeight = height;
					owner.updateLayoutParams((View) owner.mainPlayer);
					for (GuideControllerView controllerView : owner.controllerViews) {
						owner.updateLayoutParams((View) controllerView);
					}
				}
			}
		}
	}
}
