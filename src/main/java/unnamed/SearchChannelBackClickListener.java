package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.search.SearchChannelActivity;

@NBSInstrumented
public class SearchChannelBackClickListener implements View.OnClickListener {
    final SearchChannelActivity activity;

    public SearchChannelBackClickListener(SearchChannelActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The on-screen back button goes through onBackPressed, so it takes the same path as
        // hardware Back.
        this.activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
