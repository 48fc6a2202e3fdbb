/*
 * Sends clicks on the finish dialog's two buttons to the button listener the dialog holds,
 * choosing by view id. Clicks from any other view do nothing.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialFinishDialog;

@NBSInstrumented
public class FinishDialogClickListener implements View.OnClickListener {
    final WellaTroHaoTutorialFinishDialog dialog;
    public FinishDialogClickListener(WellaTroHaoTutorialFinishDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Enter and exit wrap every path, so the trace engine sees each click as one paired event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.left_button) {
            // The listener is looked up through the dialog's static accessor on each click. When
            // it is null, the click is ignored.
            if (WellaTroHaoTutorialFinishDialog.getButtonListener(dialog) != null) {
                WellaTroHaoTutorialFinishDialog.getButtonListener(dialog).onLeftButtonClick();
            }
        } else if (v.getId() == com.wellatro.ad.R.id.right_button) {
            if (WellaTroHaoTutorialFinishDialog.getButtonListener(dialog) != null) {
                WellaTroHaoTutorialFinishDialog.getButtonListener(dialog).onRightButtonClick();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
