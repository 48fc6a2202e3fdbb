/*
 * Avatar tap handler for grouped follow rows: it opens the first follower's profile by passing the
 * adapter position to onTitleClick, wrapped in the tracing agent calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NestedAvatarClickListener implements View.OnClickListener {
  final NestedFollowMessageViewHolder holder;

  NestedAvatarClickListener(NestedFollowMessageViewHolder nestedFollowMessageViewHolder) {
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
