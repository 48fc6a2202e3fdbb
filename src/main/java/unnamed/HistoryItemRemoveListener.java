/*
 * Deletes one entry from the search-history list held by a HistoryAdapter. If the list becomes
 * empty, the history panel is hidden. Otherwise the shortened list is saved under the key for the
 * activity's history type and the panel is refreshed.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.search.SearchChannelActivity;

@NBSInstrumented
public class HistoryItemRemoveListener implements View.OnClickListener {
    final int position;
    final SearchChannelActivity.HistoryAdapter owner;

    public HistoryItemRemoveListener(SearchChannelActivity.HistoryAdapter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The position is fixed when the listener is created, so it points at the intended entry
        // only while the list is unchanged since binding. remove(int) shifts every later entry
        // down by one.
        SearchChannelActivity.HistoryAdapter.getChannels(this.owner).remove(this.position);
        if(SearchChannelActivity.HistoryAdapter.getChannels(this.owner).size() == 0) {
            // On this empty branch nothing is written to the store by this method.
            SearchChannelActivity.hideHistory(this.owner.activity);
        }
        else {
            ObjectStore.save(SearchChannelActivity.HistoryAdapter.getChannels(this.owner), SearchHistoryHelper.historyKey(SearchChannelActivity.getHistoryType(this.owner.activity)));
            SearchChannelActivity.refreshHistory(this.owner.activity);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
