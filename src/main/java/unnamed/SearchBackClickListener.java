/*
 * Makes a back button in the channel search screen act like the system back key by calling the
 * activity's onBackPressed, inside NBS click tracing.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.interest.SearchChannelForInterestActivity;

@NBSInstrumented
public class SearchBackClickListener implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Any back handling that the activity overrides runs here too.
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }

    final SearchChannelForInterestActivity activity;

    public SearchBackClickListener(SearchChannelForInterestActivity activity)
    {
        this.activity = activity;
    }
}
