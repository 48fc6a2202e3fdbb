package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Closes the dialog without calling reasonListener, so cancelling sends no report.
 */
@NBSInstrumented
class AccuseCancelClickListener implements View.OnClickListener {

  final AccuseDialog owner;

  AccuseCancelClickListener(AccuseDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    owner.dismiss();
    NBSEventTraceEngine.onClickEventExit();
  }
}
