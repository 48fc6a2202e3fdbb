/*
 * Click handler that empties the search activity's input, hides its clear button and shows the
 * keyboard on that input. It reaches the activity's views through static accessors, inside the
 * instrumentation's click enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

@NBSInstrumented
public class SearchStockClearClickListener implements View.OnClickListener {

    final SearchStockChannelActivity activity;

    public SearchStockClearClickListener(SearchStockChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        SearchStockChannelActivity.getSearchInput(activity).setText(null);
        // INVISIBLE rather than GONE keeps the button's space, so the surrounding layout does not
        // shift.
        SearchStockChannelActivity.getClearButton(activity).setVisibility(View.INVISIBLE);
        SearchStockChannelActivity.showKeyboard(activity, SearchStockChannelActivity.getSearchInput(activity));
        NBSEventTraceEngine.onClickEventExit();
    }
}
