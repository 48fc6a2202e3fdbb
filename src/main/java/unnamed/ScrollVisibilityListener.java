/*
 * On each scroll, tells the holder's position listener whether the title's bottom edge lies below
 * the holder's bottomLimit in window coordinates.
 */
package unnamed;

import android.view.ViewTreeObserver;

class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    final VideoInfoViewHolder holder;

    ScrollVisibilityListener(VideoInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onScrollChanged() {
        if (holder.scrollListener != null) {
            holder.titleView.getLocationInWindow(holder.location);
            // Example: a title top at y 900 with height 60 gives 960, so with bottomLimit 940 the
            // listener gets true.
            holder.scrollListener.onPositionChanged((holder.location[1] + holder.titleView.getHeight()) > holder.bottomLimit);
        }
    }
}
