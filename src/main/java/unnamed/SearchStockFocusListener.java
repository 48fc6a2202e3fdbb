/*
 * Click handler that marks the search activity's input as focused through the activity's static
 * setInputFocused accessor. The call is wrapped in the instrumentation engine's click enter and
 * exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

@NBSInstrumented
public class SearchStockFocusListener implements View.OnClickListener {

    final SearchStockChannelActivity activity;

    public SearchStockFocusListener(SearchStockChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        SearchStockChannelActivity.setInputFocused(activity, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
