/*
 * Opens the stock search screen from the stock activity. If the fragment now in the container is a
 * StockNewsListFragment, it is first asked to prepare for search.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;
import com.wellatro.news.ui.stock.StockActivity;

@NBSInstrumented
public class StockSearchClickListener implements View.OnClickListener {

    final StockActivity activity;

    public StockSearchClickListener(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // instanceof is false for a null result, so an empty container simply skips the
        // preparation step.
        if (fragment instanceof StockNewsListFragment) {
            ((StockNewsListFragment) fragment).prepareForSearch();
        }
        // Preparation finishes before this launch, so the fragment's state is set before the
        // search activity starts.
        SearchStockChannelActivity.launchSearchActivity(activity, null, "StockActivity", null, null,
                false, 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
