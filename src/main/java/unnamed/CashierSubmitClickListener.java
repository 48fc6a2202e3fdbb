/*
 * Click handler for the cashier submit button. It calls CashierActivity.submit for its activity,
 * wrapped in the trace engine's click enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.payfm.CashierActivity;

@NBSInstrumented
public class CashierSubmitClickListener implements View.OnClickListener {
    final CashierActivity activity;

    public CashierSubmitClickListener(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CashierActivity.submit(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
