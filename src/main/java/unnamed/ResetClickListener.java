/*
 * Click handler that closes the third interest screen without choices: it clears every item's
 * selection, reports the answers as finished with the page source and role title, sends a
 * close-page action event, and finishes the activity.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.interestsplash.InterestSplashThreeActivity;

@NBSInstrumented
public class ResetClickListener implements View.OnClickListener {
    final InterestSplashThreeActivity activity;

    public ResetClickListener(InterestSplashThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Selections are cleared before finishAnswers is called, so it sees every item deselected;
        // the item count is re-read on each pass.
        for (int i = 0;i < InterestSplashThreeActivity.getPresenter(activity).getItemCount();i ++) {
            InterestSplashThreeActivity.getPresenter(activity).setItemSelected(i, false);
        }
        String title = activity.getResources().getString(R.string.splash_string_title_role);
        InterestSplashThreeActivity.getPresenter(activity).finishAnswers(activity.getPageSource(), title);
        // The action event is sent before finish(), while the activity still exists.
        new ActionReporter.ActionBuilder(ActionMethod.A_CloseInterestChoosePage).send();
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
