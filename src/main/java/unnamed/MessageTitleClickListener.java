package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A title tap reports the holder's adapter position to onTitleClick. Nothing is reported while no
 * handler is set.
 */
@NBSInstrumented
class MessageTitleClickListener implements View.OnClickListener {
  final BaseMessageViewHolder holder;

  MessageTitleClickListener(BaseMessageViewHolder baseMessageViewHolder) {
    this.holder = baseMessageViewHolder;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (this.holder.handler != null) {
      ((BaseMessageViewHolder.ItemActionListener) this.holder.handler).onTitleClick(this.holder.getAdapterPosition());
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
