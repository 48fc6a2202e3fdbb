package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WeMediaSelectClickListener implements View.OnClickListener {
    final WeMediaChooseViewHolder holder;

    WeMediaSelectClickListener(WeMediaChooseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Passes the opposite of checked, so each click asks to toggle, along with the bound
        // position and the live adapter position.
        holder.listener.onItemSelected(!holder.checked, holder.position, holder.getAdapterPosition());
        NBSEventTraceEngine.onClickEventExit();
    }
}
