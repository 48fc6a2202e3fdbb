/*
 * Empties the search box of a SearchChannelActivity and hides its clear icon, reaching both views
 * through the activity's static accessors.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.search.SearchChannelActivity;

@NBSInstrumented
public class ClearSearchClickListener implements View.OnClickListener {
    final SearchChannelActivity activity;

    public ClearSearchClickListener(SearchChannelActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Passing null empties the field. The trace enter and exit calls around this work record
        // each click as a single event.
        SearchChannelActivity.getSearchEditText(this.activity).setText(null);
        // The clear icon is hidden but still keeps its layout space.
        SearchChannelActivity.getClearView(this.activity).setVisibility(View.INVISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
