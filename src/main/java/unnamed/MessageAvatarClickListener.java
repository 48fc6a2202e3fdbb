package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * An avatar tap goes to onTitleClick, the same callback as the title, with the holder's adapter
 * position. It is ignored without a handler.
 */
@NBSInstrumented
class MessageAvatarClickListener implements View.OnClickListener {
  final BaseMessageViewHolder holder;

  MessageAvatarClickListener(BaseMessageViewHolder baseMessageViewHolder) {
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
