/*
 * Posted 700 ms after a channel change in group g181; scrolls the glory fragment's tab strip back
 * to tab 0 over 600 ms, accelerating.
 */
package unnamed;

import android.view.animation.AccelerateInterpolator;

class RestoreNaviBarRunnable implements Runnable {
    final GloryChannelFragment fragment;

    RestoreNaviBarRunnable(GloryChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.tabStrip.animateScrollToTab(0, 0, new AccelerateInterpolator(2.0f), 600);
    }
}
