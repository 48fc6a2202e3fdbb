/*
 * Click handler for one tab of a PagerSlidingTabStrip, bound to a fixed index. It notifies the
 * strip's tab listener and records the current page only when a listener is set. It then always
 * restyles the tabs for the index with offset 0 and moves the ViewPager there. Trace enter and
 * exit calls wrap the body.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;

@NBSInstrumented
public class PagerTabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int index;

    public PagerTabClickListener(PagerSlidingTabStrip strip, int index) {
        this.strip = strip;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (PagerSlidingTabStrip.getTabClickListener(strip) != null) {
            PagerSlidingTabStrip.getTabClickListener(strip).onTabClick(index);
            // Without a listener, the strip's current page is left unchanged while the tab styles
            // and pager still move to the index.
            PagerSlidingTabStrip.setCurrentPage(strip, index);
        }
        PagerSlidingTabStrip.updateTabStylesOf(strip, index, 0.0F);
        PagerSlidingTabStrip.getViewPager(strip).setCurrentItem(index);
        NBSEventTraceEngine.onClickEventExit();
    }
}
