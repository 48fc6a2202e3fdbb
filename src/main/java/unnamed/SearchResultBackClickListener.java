package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;

@NBSInstrumented
public class SearchResultBackClickListener implements View.OnClickListener {
    final SearchResultPageActivity activity;

    public SearchResultBackClickListener(SearchResultPageActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Goes through onBackPressed, so the activity's own back handling runs inside the click
        // trace.
        this.activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
