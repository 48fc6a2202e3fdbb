/*
 * Click handler for the reorder button. isReorderMode is checked before toggling, so the reports
 * go out only on clicks made while the mode is off, and toggleEditMode is then called with -1.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

/**
 * Toggles the activity's edit mode. AnalyticsHelper are sent only when the activity is not already in
 * reorder mode.
 */
@NBSInstrumented
public class ReorderButtonClickListener implements View.OnClickListener {
    final GroupChannelListEditActivity activity;

    public ReorderButtonClickListener(GroupChannelListEditActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (!GroupChannelListEditActivity.isReorderMode(activity)) {
            AnalyticsHelper.trackEventWithSource(activity, "chnEdtReorderBtn", "chnEdt");
            EventReporter.reportAction(3046, 39, 0);
        }
        // Runs on every click, whether or not the reports were sent.
        GroupChannelListEditActivity.toggleEditMode(activity, -1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
