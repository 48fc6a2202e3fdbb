/*
 * Whole-row tap handler for follow rows: it reports the row's adapter position to onTitleClick,
 * wrapped in the tracing agent's enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowRootClickListener implements View.OnClickListener {
  final FollowMessageViewHolder holder;

  FollowRootClickListener(FollowMessageViewHolder followMessageViewHolder) {
    this.holder = followMessageViewHolder;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (this.holder.handler != null) {
      // getAdapterPosition may be -1 while the row is being removed; the receiving listener's
      // range check ignores that.
      this.holder.handler.onTitleClick(this.holder.getAdapterPosition());
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
