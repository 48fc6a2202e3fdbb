/*
 * Animator update listener that scrolls the TabLayout horizontally to the animator's current
 * integer value and keeps the vertical scroll at zero.
 */
package unnamed;

import android.support.design.widget.TabLayout;

public class TabScrollListener implements ValueAnimatorWrapper.UpdateListener {
    final TabLayout layout;

    @Override
    public void onUpdate(ValueAnimatorWrapper animation) {
        layout.scrollTo(animation.getIntValue(), 0);
    }

    public TabScrollListener(TabLayout layout) {
        this.layout = layout;
    }
}
