/*
 * Click handler for a reply's text. It calls replyToCommentFromDetail on the holder's presenter,
 * between the trace engine's enter and exit hooks.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplyTextClickListener implements View.OnClickListener {
    final ReplyViewHolder holder;

    ReplyTextClickListener(ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This presenter action differs from the one the top comment's text click uses.
        holder.presenter.replyToCommentFromDetail();
        NBSEventTraceEngine.onClickEventExit();
    }
}
