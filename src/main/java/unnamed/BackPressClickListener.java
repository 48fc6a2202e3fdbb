/*
 * Click handler that makes a tap act like the back key in the search activity. It calls
 * onBackPressed between trace enter and exit calls, so the tap is recorded as one traced click
 * event.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.SearchChannelForGroupActivity;

@NBSInstrumented
public class BackPressClickListener
  implements View.OnClickListener
{
  final SearchChannelForGroupActivity activity;
  
  public BackPressClickListener(SearchChannelForGroupActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    activity.onBackPressed();
    NBSEventTraceEngine.onClickEventExit();
  }
}
