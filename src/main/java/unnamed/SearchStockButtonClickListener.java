/*
 * Resets the adapter's list state, then opens the stock search activity with "StockActivity" as
 * its source.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

@NBSInstrumented
class SearchStockButtonClickListener implements View.OnClickListener {
    final OptionalStockAdapter host;
    SearchStockButtonClickListener(OptionalStockAdapter host) {
        this.host=host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        host.resetListState();
        // host.context must be an Activity, or the cast throws ClassCastException before the
        // search screen opens.
        SearchStockChannelActivity.launchSearchActivity((Activity) host.context, null, "StockActivity", null, null, false
                ,2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
