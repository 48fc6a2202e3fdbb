/*
 * After each global layout pass, resets a shimmer layout and restarts its animation when needed.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.wellatro.customwidgets.layout.ShimmerFrameLayout;

public class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShimmerFrameLayout layout;

    public ShimmerLayoutListener(ShimmerFrameLayout layout) {
        this.layout = layout;
    }

    public void onGlobalLayout() {
        // Read before resetAll, so an animation that was running before the reset restarts even
        // when auto start is off.
        boolean locRep = ShimmerFrameLayout.isAnimationStarted(this.layout);

        ShimmerFrameLayout.resetAll(this.layout);

        if (ShimmerFrameLayout.isAutoStart(this.layout) || locRep)
            this.layout.startShimmerAnimation();
    }
}
