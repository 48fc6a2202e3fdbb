/*
 * Click handler for the adapter's empty-state row. It opens the tutorial screen and then reports
 * the tutorial click, with both calls between NBSEventTraceEngine enter and exit calls so the
 * tracer covers the whole handler.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AdapterClickListener implements View.OnClickListener {
  final MyFollowedAdapter adapter;

  AdapterClickListener(MyFollowedAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    adapter.openTutorial();
    adapter.reportTutorialClick();
    NBSEventTraceEngine.onClickEventExit();
  }
}
