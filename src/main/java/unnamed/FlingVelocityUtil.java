/*
 * Limits a fling velocity to the device's scaled maximum, reading the view configuration lazily on
 * the first call and caching it in static fields.
 */
package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingVelocityUtil {
	private static boolean initialized;
	private static int maxVelocity;
	private static int minVelocity;

	public static int clampFlingVelocity(Context context, int velocity) {
		// The first call's context sets the cached limits for every later call.
		if (!initialized) {
			ViewConfiguration viewConfig = ViewConfiguration.get(context);
			minVelocity = viewConfig.getScaledMinimumFlingVelocity();
			maxVelocity = viewConfig.getScaledMaximumFlingVelocity();
			initialized = true;
		}
		// clamp the magnitude, keep the direction
		if (Math.abs(velocity) > maxVelocity)
			return velocity < 0 ? -maxVelocity : maxVelocity;
		else
			return velocity;
	}

	static {
		initialized = false;
	}
}
