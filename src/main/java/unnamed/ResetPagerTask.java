/*
 * When run, returns a tab strip's view pager to page zero. It does nothing if the strip has no
 * pager set at that moment.
 */
package unnamed;

import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;

public class ResetPagerTask implements Runnable
{
    @Override
    public void run() {
        if (PagerSlidingTabStrip.getViewPager(this.tabStrip) != null) {
            PagerSlidingTabStrip.getViewPager(this.tabStrip).setCurrentItem(0);
        }
    }



    final PagerSlidingTabStrip tabStrip;
    public ResetPagerTask(final PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }
}
