/*
 * Passes clicks on a progress button to its listener's selected or unselected handler. Clicks are
 * dropped when no listener is set, while the button is in progress, or when a fast repeat click is
 * detected.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;

@NBSInstrumented
public class ProgressButtonClickListener implements View.OnClickListener {
    final YdProgressButton button;

    public ProgressButtonClickListener(YdProgressButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each early return calls onClickEventExit, so every trace enter is paired with an exit.
        if (YdProgressButton.getButtonListener(this.button) == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (YdProgressButton.isInProgress(this.button)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The 500 passed here sets the window of the repeat-click check.
        if (DateUtil.isFastDoubleClick(500L)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (YdProgressButton.isButtonSelected(this.button)) {
            YdProgressButton.getButtonListener(this.button).onSelectedClick(this.button);
        } else {
            YdProgressButton.getButtonListener(this.button).onUnselectedClick(this.button);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
