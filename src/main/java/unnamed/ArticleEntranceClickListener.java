/*
 * Click handler that asks the holder's presenter to open the document detail. The presenter call
 * sits between the trace engine's enter and exit hooks, so the click is recorded around it.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleEntranceClickListener implements View.OnClickListener {
    final CommentDetailViewHolder holder;

    ArticleEntranceClickListener(CommentDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The presenter is read from the holder at click time, so the listener uses whatever
        // presenter the holder has when the click happens.
        holder.presenter.openDocDetail();
        NBSEventTraceEngine.onClickEventExit();
    }
}
