/*
 * Default whole-row tap handler installed by the base message holder: it sends the row's adapter
 * position to onActionClick, inside the tracing agent's enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RootClickListener implements View.OnClickListener {
  final BaseMessageViewHolder holder;

  RootClickListener(BaseMessageViewHolder baseMessageViewHolder) {
    this.holder = baseMessageViewHolder;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The holder is held as a raw type, so the handler must be cast back to ItemActionListener
    // before the call.
    if (this.holder.handler != null) {
      ((BaseMessageViewHolder.ItemActionListener) this.holder.handler).onActionClick(this.holder.getAdapterPosition());
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
