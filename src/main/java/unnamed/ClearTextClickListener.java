/*
 * Clear-button handler that empties the activity's search field and hides the clear button, inside
 * trace enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.SearchChannelForGroupActivity;

@NBSInstrumented
public class ClearTextClickListener
  implements View.OnClickListener
{
  final SearchChannelForGroupActivity activity;
  
  public ClearTextClickListener(SearchChannelForGroupActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // Null clears the field. INVISIBLE keeps the button's space in the layout.
    SearchChannelForGroupActivity.getSearchEditText(activity).setText(null);
    SearchChannelForGroupActivity.getClearButton(activity).setVisibility(View.INVISIBLE);
    NBSEventTraceEngine.onClickEventExit();
  }
}
