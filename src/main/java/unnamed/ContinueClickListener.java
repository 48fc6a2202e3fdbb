/*
 * Click handler for the continue action on the third interest screen: it submits the collected
 * answers through the activity's presenter, tagged with the page source and the role title string,
 * then closes the activity.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.interestsplash.InterestSplashThreeActivity;

@NBSInstrumented
public class ContinueClickListener implements View.OnClickListener {
    final InterestSplashThreeActivity activity;

    public ContinueClickListener(InterestSplashThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the whole handler body.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String title = activity.getResources().getString(R.string.splash_string_title_role);
        InterestSplashThreeActivity.getPresenter(activity).submitAnswers(activity.getPageSource(), title);
        // Submission is issued before finish() is called, while the activity still exists.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
