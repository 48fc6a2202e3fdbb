/*
 * Sends a click on the favorite holder's avatar to the same onTitleClick call that the title uses,
 * passing the holder's adapter position. The tracing hooks run around the call whether or not a
 * handler exists.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FavoriteImageClickListener implements View.OnClickListener {
    final MessageFavoriteViewHolder holder;

    FavoriteImageClickListener(MessageFavoriteViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
if (holder.handler != null) {
                holder.handler.onTitleClick(holder.getAdapterPosition());
            }
        NBSEventTraceEngine.onClickEventExit();
    }
}
