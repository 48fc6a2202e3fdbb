/*
 * Click handler that makes the third-party info activity act as if the system back key were
 * pressed. The call sits inside the instrumentation engine's click enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.stock.StockThirdPartyInfoActivity;

@NBSInstrumented
public class ThirdPartyInfoBackClickListener implements View.OnClickListener {

    final StockThirdPartyInfoActivity activity;

    public ThirdPartyInfoBackClickListener(StockThirdPartyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
