/*
 * Clears the tab strip's current-animation reference when an animation ends, so the strip holds
 * null after it finishes. Start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;

public class TabIndicatorAnimListener
  implements Animation.AnimationListener
{
  final PagerSlidingTabStrip tabStrip;

  public TabIndicatorAnimListener(PagerSlidingTabStrip pagerSlidingTabStrip)
  {
    tabStrip = pagerSlidingTabStrip;
  }
  
  public void onAnimationEnd(Animation animation)
  {
    PagerSlidingTabStrip.setCurrentAnimation(tabStrip, null);
  }
  
  public void onAnimationRepeat(Animation animation) {}
  
  public void onAnimationStart(Animation animation) {}
}
