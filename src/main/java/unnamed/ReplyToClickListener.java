/*
 * Click handler for the reply-to label. It opens the profile of the presenter comment's parent,
 * whose nickname that label shows. The call is wrapped in the trace engine's hooks.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplyToClickListener implements View.OnClickListener {
    final ReplyViewHolder holder;

    ReplyToClickListener(ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // getComment is read at click time, so it uses the comment bound when the tap happens.
        holder.presenter.openProfile(holder.presenter.getComment().parent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
