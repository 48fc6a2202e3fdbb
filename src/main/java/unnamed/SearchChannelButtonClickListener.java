package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.search.SearchChannelActivity;

@NBSInstrumented
public class SearchChannelButtonClickListener implements View.OnClickListener {
    final SearchChannelActivity activity;

    public SearchChannelButtonClickListener(SearchChannelActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This is the same sequence as the keyboard search action. Only the flag passed to search
        // differs: true here, false from the IME.
        SearchActionTracker.getInstance().createPendingEventId();
        SearchActionTracker.getInstance().setCurSearchEntry("search_button");
        // The tracker source must already be set when search runs.
        SearchChannelActivity.search(this.activity, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
