/*
 * Title tap handler for grouped follow rows: it opens the first follower's profile through
 * onTitleClick with the row's adapter position, inside the tracing agent calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NestedTitleClickListener implements View.OnClickListener {
  final NestedFollowMessageViewHolder holder;

  NestedTitleClickListener(NestedFollowMessageViewHolder nestedFollowMessageViewHolder) {
    this.holder = nestedFollowMessageViewHolder;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (this.holder.handler != null) {
      this.holder.handler.onTitleClick(this.holder.getAdapterPosition());
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
