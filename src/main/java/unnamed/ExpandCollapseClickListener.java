/*
 * Lets a click on the video title area expand or collapse the intro text and keeps the collapse
 * button's icon in step.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

@NBSInstrumented
class ExpandCollapseClickListener implements View.OnClickListener {
    final VideoInfoViewHolder holder;

    ExpandCollapseClickListener(VideoInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Calls the intro's own click handler to toggle it, then reads the new state: collapsed
        // shows the expand icon, expanded shows the shrink icon.
        if (holder.introView != null) {
            holder.introView.onClick(holder.introView);
            holder.collapseButton.setImageResource(holder.introView.getCollapsed() ? R.drawable.video_expand : R.drawable.video_shrink);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
