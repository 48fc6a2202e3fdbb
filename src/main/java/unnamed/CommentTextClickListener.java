/*
 * Click handler for the comment text that starts a reply through the holder's presenter. The call
 * sits between the trace engine's enter and exit hooks.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentTextClickListener implements View.OnClickListener {
    final CommentDetailViewHolder holder;

    CommentTextClickListener(CommentDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The presenter is read from the holder when the click happens.
        holder.presenter.replyToComment();
        NBSEventTraceEngine.onClickEventExit();
    }
}
