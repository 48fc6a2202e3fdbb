/*
 * Drives the gallery strip's auto-scroll loop: each run scrolls the strip sideways by the stored
 * scroll position value while the list is idle, then posts itself again on the view's handler.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.GalleryStripCardView;

public class GalleryAutoScrollRunnable implements Runnable {
    final GalleryStripCardView view;

    public GalleryAutoScrollRunnable(GalleryStripCardView galleryCardView2) {
        this.view = galleryCardView2;
    }

    @Override
    public void run() {
        // Advance by one item only while the list is idle, then reschedule
        if (GalleryStripCardView.getRecyclerView(this.view).getScrollState() == 0) {
            GalleryStripCardView.getRecyclerView(this.view).smoothScrollBy(GalleryStripCardView.getScrollPosition(this.view), 0);
        }
        // The repost runs after 4500 ms whether or not this tick scrolled, so a busy list only
        // skips one step; the loop ends only when this runnable is taken off the handler.
        GalleryStripCardView.getAutoScrollHandler(this.view).postDelayed(this, 4500);
    }
}
