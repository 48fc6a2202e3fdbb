/*
 * Forwards a click on a notice row's content text to the handler's onNoticeClick with the holder's
 * adapter position. When the handler is null, only the trace hooks run.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoticeClickListener implements View.OnClickListener {
    final NoticeViewHolder holder;

    NoticeClickListener(NoticeViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
if (holder.handler != null) {
                holder.handler.onNoticeClick(holder.getAdapterPosition());
            }
        NBSEventTraceEngine.onClickEventExit();
    }
}
