/*
 * Passes each animated integer value, together with the stored layout and app bar, to the
 * behavior's a_ method on every animation update.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;

public class AppBarOffsetListener implements ValueAnimatorWrapper.UpdateListener {
	final AppBarLayout.Behavior behavior;
	final CoordinatorLayout layout;
	final AppBarLayout appBar;

	public AppBarOffsetListener(AppBarLayout.Behavior behavior, CoordinatorLayout layout, AppBarLayout appBar) {
		this.behavior = behavior;
		this.layout = layout;
		this.appBar = appBar;
	}

	@Override
	public void onUpdate(ValueAnimatorWrapper animation) {
		behavior.a_(layout, appBar, animation.getIntValue());
	}
}
