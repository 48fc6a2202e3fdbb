/*
 * Click handler for the purchase record page. A click on the empty-state button reloads the
 * records, and clicks on any other view do nothing.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.settings.PurchaseRecordActivity;

@NBSInstrumented
public class PurchaseRecordClickListener implements android.view.View.OnClickListener {
    final PurchaseRecordActivity activity;

    public PurchaseRecordClickListener(PurchaseRecordActivity purchaserecordactivity)
    {
        activity = purchaserecordactivity;
    }

    @Override
    public void onClick(View view) {
        // Every click, matched or not, is wrapped in the trace engine's enter and exit calls, so
        // the exit call must stay after the switch.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch(view.getId())
        {
            default:
                break;
            case R.id.empty_button:
                PurchaseRecordActivity.reload(activity);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
