/*
 * Turns device orientation readings, in degrees, into the presenter's rotation flags and
 * fullscreen actions, and does so only while the presenter is live and portrait. Each reading
 * first marks whether the device is near portrait (isAutoRotate), near landscape
 * (isPortraitAllowed) or in between (both flags). A later reading at the other kind of angle then
 * calls onTouchFullscreen or onTouchTimeout, depending on whether the player is force-stopped. A
 * pending isManualOrientation is cleared by the next reading.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener
{
	final VideoPlayerPresenter owner;

	OrientationListener(VideoPlayerPresenter owner, Context context, int rate)
	{
		super(context, rate);
		this.owner = owner;
	}

	@Override
	public void onOrientationChanged(int orientation)
	{
		if (!owner.isDestroyed && owner.isPortrait) {
			owner.fullscreenAngle = orientation;
			// Near portrait means 340 and up, 0 to 20, or 160 to 200; near landscape means 70 to
			// 110 or 250 to 290. ORIENTATION_UNKNOWN (-1) falls to the last branch and sets both
			// flags.
			if ((orientation >= 340 || (orientation <= 20 && orientation >= 0)) ||
				((orientation >= 160) && (orientation <= 200))) {
				// 接近竖屏角度
				owner.isAutoRotate = true;
			} else if ((orientation >= 70 && orientation <= 110) ||
				(orientation >= 250 && orientation <= 290)) {
				// 接近横屏角度
				owner.isPortraitAllowed = true;
			} else {
				owner.isPortraitAllowed = true;
				owner.isAutoRotate = true;
			}
			if (!owner.isAutoRotateOff()) {
				if (owner.playerManager.isPlaying()) {
					if (owner.playerManager.isForceStop()) {
						// This test is the negation of near portrait, so -1 passes it as well.
						if (orientation < 340 && (orientation > 20 || orientation < 0) &&
							(orientation < 160 || orientation > 200)) {
							if ((orientation >= 70 && orientation <= 110) ||
								(orientation >= 250 && orientation <= 290)) {
								owner.lockOrientation();
							}
							if (owner.isManualOrientation) {
								owner.isManualOrientation = false;
							}
						} else if (owner.isManualOrientation) {
							owner.isManualOrientation = false;
							owner.isPortraitAllowed = false;
						} else if (owner.isPortraitAllowed) {
							owner.onTouchFullscreen();
						}
					} else {
						if ((orientation >= 70 && orientation <= 110) ||
							(orientation >= 250 && orientation <= 290)) {
							if (owner.isManualOrientation) {
								owner.isManualOrientation = false;
								owner.isAutoRotate = false;
							} else if (owner.isAutoRotate) {
								owner.onTouchTimeout();
							}
						} else if (owner.isManualOrientation) {
							owner.isManualOrientation = false;
						}
					}
				}
			}
		}
	}
}
