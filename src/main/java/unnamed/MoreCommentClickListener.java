/*
 * Click handler for the load-more row. It shows the progress bar, hides the more button, asks the
 * presenter for the next reply page and logs a moreComment analytics event with the row's context.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreCommentClickListener implements View.OnClickListener {
    final MoreCommentViewHolder holder;

    MoreCommentClickListener(MoreCommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The visibility swap happens before the request. setMoreEnabled later shows the button
        // again.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.moreButton.setVisibility(View.GONE);
        holder.presenter.loadNextReplyPage();
        AnalyticsHelper.trackEvent(holder.itemView.getContext(), "moreComment");
        NBSEventTraceEngine.onClickEventExit();
    }
}
