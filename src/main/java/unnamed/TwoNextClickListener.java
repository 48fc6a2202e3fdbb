/*
 * Click handler for the next button on the second interest screen: it submits the answers through
 * the presenter with the page source and the general splash title, then closes the activity.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.interestsplash.InterestSplashTwoActivity;

@NBSInstrumented
public class TwoNextClickListener implements View.OnClickListener {
    final InterestSplashTwoActivity activity;

    public TwoNextClickListener(InterestSplashTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Uses the general title string, not the role title the third screen submits with.
        String title = activity.getResources().getString(R.string.splash_string_title);
        InterestSplashTwoActivity.getPresenter(activity).submitAnswers(activity.getPageSource(), title);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
