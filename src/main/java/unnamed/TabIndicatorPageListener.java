/*
 * When its animation starts, writes the stored position into the tab state's field a and 0 into
 * field b; the other animator callbacks come from the no-op base class.
 */
package unnamed;

import android.support.design.widget.TabLayout;

public class TabIndicatorPageListener extends ValueAnimatorWrapper.NoOpAnimatorListener {
    final TabLayout.d tabState;
    final int position;

    public TabIndicatorPageListener(TabLayout.d state, int i) {
        this.tabState = state;
        this.position = i;
    }

    @Override
    public void onAnimationStart(ValueAnimatorWrapper valueAnimatorWrapper) {
        this.tabState.a = this.position;
        this.tabState.b = 0.0f;
    }
}
