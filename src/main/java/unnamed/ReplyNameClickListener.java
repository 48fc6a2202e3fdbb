/*
 * Click handler for a reply's name that opens the author's profile through the holder's presenter.
 * The call sits between the trace engine's enter and exit hooks.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplyNameClickListener implements View.OnClickListener {
    final ReplyViewHolder holder;

    ReplyNameClickListener(ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This matches the avatar listener, so the name and the icon lead to the same profile.
        holder.presenter.openAuthorProfile();
        NBSEventTraceEngine.onClickEventExit();
    }
}
