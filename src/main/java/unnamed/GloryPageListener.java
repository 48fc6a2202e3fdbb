/*
 * Page-change listener for the glory interest screen's ViewPager: each time a page becomes
 * selected it asks the activity's presenter to advance one step, wrapped in trace enter and exit
 * calls.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.interestsplash.InterestSplashGloryActivity;

@NBSInstrumented
public class GloryPageListener extends ViewPager.SimpleOnPageChangeListener {
    final InterestSplashGloryActivity activity;

    public GloryPageListener(InterestSplashGloryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Fires on every selection change, whichever direction the user swiped, so each one
        // advances the presenter.
        InterestSplashGloryActivity.getPresenter(activity).nextStep();
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
