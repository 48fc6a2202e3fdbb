/*
 * Handles a click on a category row by passing the toggled selection to the holder's listener,
 * along with the position given at bind time and the current adapter position; the NBS calls wrap
 * the dispatch for tracing.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CategoryClickListener implements View.OnClickListener {
    final CategoryViewHolder holder;

    CategoryClickListener(CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // holder.position is whatever bindItem last stored, while getAdapterPosition is read at
        // click time, so the two can differ after the adapter changes.
        holder.listener.onItemSelected(!holder.selected, holder.position, holder.getAdapterPosition());
        NBSEventTraceEngine.onClickEventExit();
    }
}
