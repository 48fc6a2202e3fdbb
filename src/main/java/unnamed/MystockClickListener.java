/*
 * Passes a tap on the stock shortcut to onMystockClick on the holder's listener. A listener that
 * is null at tap time means nothing happens. The trace engine's enter and exit calls wrap the
 * handler.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MystockClickListener implements View.OnClickListener {
    final ShortcutViewHolder holder;

    MystockClickListener(ShortcutViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (holder.listener != null){
            holder.listener.onMystockClick();
        }
        // The exit call follows on both branches, so it always matches the enter call above.
        NBSEventTraceEngine.onClickEventExit();
    }
}
