package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.SearchChannelForGroupActivity;

@NBSInstrumented
public class GroupSearchBackClickListener
  implements View.OnClickListener
{
  final SearchChannelForGroupActivity activity;
  
  public GroupSearchBackClickListener(SearchChannelForGroupActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // Goes through onBackPressed so a tap behaves the same as the back key.
    activity.onBackPressed();
    NBSEventTraceEngine.onClickEventExit();
  }
}
