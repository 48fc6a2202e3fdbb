/*
 * Click handler that asks the cashier activity to select pay type 0, wrapped in the trace engine's
 * click enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.payfm.CashierActivity;

@NBSInstrumented
public class CashierPayTypeAltClickListener implements View.OnClickListener {
    final CashierActivity activity;

    public CashierPayTypeAltClickListener(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CashierActivity.selectPayType(activity, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
