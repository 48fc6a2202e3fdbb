/*
 * Clears the channel search box and hides its clear button, inside NBS click tracing.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.interest.SearchChannelForInterestActivity;

@NBSInstrumented
public class SearchClearClickListener implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Setting null text leaves the field empty.
        SearchChannelForInterestActivity.getSearchInput(activity).setText(null);
        // INVISIBLE rather than GONE keeps the button's space, so the input does not shift when it
        // hides.
        SearchChannelForInterestActivity.getClearButton(activity).setVisibility(View.INVISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }

    final SearchChannelForInterestActivity activity;

    public SearchClearClickListener(SearchChannelForInterestActivity activity)
    {
        this.activity = activity;
    }
}
