package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialActivity;

/**
 * Makes a view click behave like the activity's back press, wrapped in click tracing.
 */
@NBSInstrumented
public class TutorialBackClickListener implements View.OnClickListener {
    final WellaTroHaoTutorialActivity activity;
    public TutorialBackClickListener(WellaTroHaoTutorialActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
