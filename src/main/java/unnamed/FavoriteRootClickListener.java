/*
 * Turns a click anywhere on the favorite row's root view into the handler's onMoreClick for the
 * holder's adapter position. The trace enter and exit hooks run even when no handler is set.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FavoriteRootClickListener implements View.OnClickListener {
    final MessageFavoriteViewHolder holder;

    FavoriteRootClickListener(MessageFavoriteViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
if (holder.handler != null) {
                holder.handler.onMoreClick(holder.getAdapterPosition());
            }
        NBSEventTraceEngine.onClickEventExit();
    }
}
