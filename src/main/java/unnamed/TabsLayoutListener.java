package unnamed;

import android.view.ViewTreeObserver;

import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;

/**
 * After the tab strip's first layout, selects the pager's current page and scrolls its tab into
 * view, then stops listening.
 */
public class TabsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip strip;

    public TabsLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onGlobalLayout() {
        strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int page = PagerSlidingTabStrip.getViewPager(strip).getCurrentItem();
        PagerSlidingTabStrip.setCurrentPage(strip, page);
        PagerSlidingTabStrip.scrollToChildOf(strip, page, 0);
    }
}
