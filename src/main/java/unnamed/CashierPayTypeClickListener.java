/*
 * Click handler that asks the cashier activity to select pay type 2, where the sibling listener
 * selects 0 instead. The trace engine's enter and exit calls wrap the selection.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.payfm.CashierActivity;

@NBSInstrumented
public class CashierPayTypeClickListener implements View.OnClickListener {
    final CashierActivity activity;

    public CashierPayTypeClickListener(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CashierActivity.selectPayType(activity, 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
