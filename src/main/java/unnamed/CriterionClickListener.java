/*
 * Forwards a click on the About screen to the activity's onCommentCriterion handler, passing the
 * clicked view, between the click-trace enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.settings.AboutActivity;

@NBSInstrumented
public class CriterionClickListener implements View.OnClickListener {
    final AboutActivity activity;

    public CriterionClickListener(AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.onCommentCriterion(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
