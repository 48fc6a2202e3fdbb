/*
 * Click handler for the comment's name that opens the author's profile through the holder's
 * presenter. The call sits between the trace engine's enter and exit hooks.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentNameClickListener implements View.OnClickListener {
    final CommentDetailViewHolder holder;

    CommentNameClickListener(CommentDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This has the same effect as the icon listener, so the name and the avatar lead to one
        // place.
        holder.presenter.openAuthorProfile();
        NBSEventTraceEngine.onClickEventExit();
    }
}
