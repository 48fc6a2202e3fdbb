/*
 * Click handler that starts a reply to the comment through the holder's presenter. The call sits
 * between the trace engine's enter and exit hooks, which record the click.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentReplyIconClickListener implements View.OnClickListener {
    final CommentDetailViewHolder holder;

    CommentReplyIconClickListener(CommentDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This is the same presenter action the comment text click triggers.
        holder.presenter.replyToComment();
        NBSEventTraceEngine.onClickEventExit();
    }
}
