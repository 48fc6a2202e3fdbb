/*
 * Search-icon handler that calls the activity's doSearch inside trace enter and exit calls. It
 * performs the same action as the search-button listener.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.SearchChannelForGroupActivity;

@NBSInstrumented
public class SearchIconClickListener
  implements View.OnClickListener
{
  final SearchChannelForGroupActivity activity;
  
  public SearchIconClickListener(SearchChannelForGroupActivity searchChannelForGroupActivity)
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
