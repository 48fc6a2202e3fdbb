package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Forwards the confirm click to the popup's listener. Event 3151 is reported only when a listener
 * is set, and only after it runs.
 */
@NBSInstrumented
class UpgradeConfirmClickListener implements View.OnClickListener {

  final UpgradePopup owner;

  UpgradeConfirmClickListener(UpgradePopup owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    if (owner.listener != null) {
      owner.listener.onClick(view);
      // 上报.
      EventReporter.report(3151, 17);
    }

    NBSEventTraceEngine.onClickEventExit();
  }
}
