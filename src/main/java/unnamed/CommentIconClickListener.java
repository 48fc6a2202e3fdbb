/*
 * Click handler that asks the holder's presenter to open the comment author's profile. The
 * presenter call sits between the trace engine's enter and exit hooks, which record the click.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentIconClickListener implements View.OnClickListener {
    final CommentDetailViewHolder holder;

    CommentIconClickListener(CommentDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The presenter is read from the holder at click time, not when the listener is
        // constructed.
        holder.presenter.openAuthorProfile();
        NBSEventTraceEngine.onClickEventExit();
    }
}
