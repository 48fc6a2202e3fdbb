/*
 * Click handler that makes the search activity act as if the system back key were pressed. The
 * call is bracketed by the instrumentation engine's click enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

@NBSInstrumented
public class SearchStockBackClickListener implements View.OnClickListener {

    final SearchStockChannelActivity activity;

    public SearchStockBackClickListener(SearchStockChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
