/*
 * Click handler that forwards a tap to the stock activity's onBackPressed, as if the system back
 * key were pressed. The call sits inside the instrumentation engine's click enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.stock.StockActivity;

@NBSInstrumented
public class StockBackClickListener implements View.OnClickListener {

    final StockActivity activity;

    public StockBackClickListener(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
