package unnamed;

import android.support.v7.widget.LinearLayoutManager;

import com.wellatro.news.ui.newslist.cardWidgets.GalleryCardView2;

/**
 * Centers the looping gallery once an item width is known, then starts auto-scroll.
 */
public class GalleryCenterScrollRunnable implements Runnable {
    final GalleryCardView2 view;

    public GalleryCenterScrollRunnable(GalleryCardView2 galleryCardView2) {
        this.view = galleryCardView2;
    }

    @Override
    public void run() {
        // Retry on the next frame until the first child has been measured
        if (GalleryCardView2.getScrollPosition(this.view) <= 0) {
            if (GalleryCardView2.getRecyclerView(this.view).getChildCount() > 0) {
                GalleryCardView2.setScrollPosition(this.view, GalleryCardView2.getRecyclerView(this.view).getChildAt(0).getMeasuredWidth());
            }
            if (GalleryCardView2.getScrollPosition(this.view) <= 0) {
                GalleryCardView2.getRecyclerView(this.view).post(this);
                return;
            }
        }
        // Jump to the middle of the looping list, aligned to the first real item, and center it
        int itemCount = GalleryCardView2.getGalleryAdapter(this.view).getItemCount() >> 1;
        ((LinearLayoutManager) GalleryCardView2.getRecyclerView(this.view).getLayoutManager()).scrollToPositionWithOffset(itemCount - (itemCount % GalleryCardView2.getData(this.view).size()), (GalleryCardView2.getRecyclerView(this.view).getWidth() - GalleryCardView2.getScrollPosition(this.view)) >> 1);
        // Example: with 1000 adapter items and 7 real ones, 500 − 500 % 7 = 497, a multiple of 7.
        // A 1080 px list with 900 px items gives an offset of 90. Auto-scroll starts only after
        // this jump.
        GalleryCardView2.restartAutoScroll(this.view);
    }
}
