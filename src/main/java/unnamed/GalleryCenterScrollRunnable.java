package unnamed;

import android.support.v7.widget.LinearLayoutManager;

import com.wellatro.news.ui.newslist.cardWidgets.GalleryStripCardView;

/**
 * Centers the looping gallery once an item width is known, then starts auto-scroll.
 */
public class GalleryCenterScrollRunnable implements Runnable {
    final GalleryStripCardView view;

    public GalleryCenterScrollRunnable(GalleryStripCardView galleryCardView2) {
        this.view = galleryCardView2;
    }

    @Override
    public void run() {
        // Retry on the next frame until the first child has been measured
        if (GalleryStripCardView.getScrollPosition(this.view) <= 0) {
            if (GalleryStripCardView.getRecyclerView(this.view).getChildCount() > 0) {
                GalleryStripCardView.setScrollPosition(this.view, GalleryStripCardView.getRecyclerView(this.view).getChildAt(0).getMeasuredWidth());
            }
            if (GalleryStripCardView.getScrollPosition(this.view) <= 0) {
                GalleryStripCardView.getRecyclerView(this.view).post(this);
                return;
            }
        }
        // Jump to the middle of the looping list, aligned to the first real item, and center it
        int itemCount = GalleryStripCardView.getGalleryAdapter(this.view).getItemCount() >> 1;
        ((LinearLayoutManager) GalleryStripCardView.getRecyclerView(this.view).getLayoutManager()).scrollToPositionWithOffset(itemCount - (itemCount % GalleryStripCardView.getData(this.view).size()), (GalleryStripCardView.getRecyclerView(this.view).getWidth() - GalleryStripCardView.getScrollPosition(this.view)) >> 1);
        // Example: with 1000 adapter items and 7 real ones, 500 − 500 % 7 = 497, a multiple of 7.
        // A 1080 px list with 900 px items gives an offset of 90. Auto-scroll starts only after
        // this jump.
        GalleryStripCardView.restartAutoScroll(this.view);
    }
}
