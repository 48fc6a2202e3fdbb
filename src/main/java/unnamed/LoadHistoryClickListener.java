/*
 * Row tap handler for the load-history row, active only while more history exists; it calls
 * onLoadMore inside the tracing agent's enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoadHistoryClickListener implements View.OnClickListener {
  final LoadHistoryViewHolder holder;

  LoadHistoryClickListener(LoadHistoryViewHolder loadHistoryViewHolder) {
    this.holder = loadHistoryViewHolder;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (this.holder.handler != null) {
      this.holder.handler.onLoadMore();
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
