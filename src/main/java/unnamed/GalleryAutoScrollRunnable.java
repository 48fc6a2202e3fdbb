package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.GalleryCardView2;

public class GalleryAutoScrollRunnable implements Runnable {
    final GalleryCardView2 view;

    public GalleryAutoScrollRunnable(GalleryCardView2 galleryCardView2) {
        this.view = galleryCardView2;
    }

    @Override
    public void run() {
        // Advance by one item only while the list is idle, then reschedule
        if (GalleryCardView2.getRecyclerView(this.view).getScrollState() == 0) {
            GalleryCardView2.getRecyclerView(this.view).smoothScrollBy(GalleryCardView2.getScrollPosition(this.view), 0);
        }
        // Rescheduled even while the user is dragging, so the cycle repeats every 4500 ms until
        // something removes it from the handler.
        GalleryCardView2.getAutoScrollHandler(this.view).postDelayed(this, 4500);
    }
}
