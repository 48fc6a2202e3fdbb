/*
 * Forwards a click to the activity's onSearchClicked, wrapped in the trace engine's enter and exit
 * calls, and keeps no state besides the activity.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.search.SearchChannelActivity;

@NBSInstrumented
public class SearchOpenClickListener
    implements View.OnClickListener
{

    final SearchChannelActivity activity;

    public SearchOpenClickListener(SearchChannelActivity searchchannelactivity)
    {
        activity = searchchannelactivity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        SearchChannelActivity.onSearchClicked(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
