/*
 * Whole-row tap handler for grouped follow rows: like the label tap, it sends the adapter position
 * to onMoreClick, inside the tracing agent's enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NestedRootClickListener implements View.OnClickListener {
  final NestedFollowMessageViewHolder holder;

  NestedRootClickListener(NestedFollowMessageViewHolder nestedFollowMessageViewHolder) {
    this.holder = nestedFollowMessageViewHolder;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (this.holder.handler != null) {
      this.holder.handler.onMoreClick(this.holder.getAdapterPosition());
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
