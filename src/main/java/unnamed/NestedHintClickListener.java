/*
 * Label tap handler for grouped follow rows: it opens the whole group by passing the adapter
 * position to onMoreClick, inside the tracing agent calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NestedHintClickListener implements View.OnClickListener {
  final NestedFollowMessageViewHolder holder;

  NestedHintClickListener(NestedFollowMessageViewHolder nestedFollowMessageViewHolder) {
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
