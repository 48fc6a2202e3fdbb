/*
 * Search-button handler that calls the activity's doSearch inside trace enter and exit calls. It
 * does the same as the search-icon listener, so both controls start a search the same way.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.SearchChannelForGroupActivity;

@NBSInstrumented
public class SearchButtonClickListener
  implements View.OnClickListener
{
  final SearchChannelForGroupActivity activity;
  
  public SearchButtonClickListener(SearchChannelForGroupActivity searchChannelForGroupActivity)
  {
    activity = searchChannelForGroupActivity;
  }
  
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    SearchChannelForGroupActivity.doSearch(activity);
    NBSEventTraceEngine.onClickEventExit();
  }
}
