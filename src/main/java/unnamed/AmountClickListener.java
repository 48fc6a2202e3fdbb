/*
 * Forwards a click on an amount cell to the adapter's OnAmountSelectedListener, with the row
 * position and amount fixed when the cell was bound.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AmountClickListener implements View.OnClickListener {
    final PayFeeAmountAdapter adapter;
    final int position;
    final double amount;

    AmountClickListener(PayFeeAmountAdapter adapter, int position, double amount) {
        this.adapter = adapter;
        this.position = position;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener is read at click time, so one set after binding is still used; with none
        // set, the click does nothing.
        if (adapter.listener != null) {
            adapter.listener.onAmountSelected(position, amount);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
