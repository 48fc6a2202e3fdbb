/*
 * Runnable that moves a tab strip's pager back to its first page. It skips the jump when no pager
 * is attached yet.
 */
package unnamed;

import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;

public class ResetPagerRunnable
  implements Runnable
{
  final PagerSlidingTabStrip tabStrip;

  public ResetPagerRunnable(PagerSlidingTabStrip pagerSlidingTabStrip)
  {
    tabStrip = pagerSlidingTabStrip;
  }
  
  public void run()
  {
    if (PagerSlidingTabStrip.getViewPager(tabStrip) != null) {
      PagerSlidingTabStrip.getViewPager(tabStrip).setCurrentItem(0);
    }
  }
}
