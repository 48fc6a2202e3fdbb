/*
 * Click listener that the hint adapter attaches to each row's subscribe icon. Its onClick only
 * records a traced click event and takes no further action.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HintItemClickListener
  implements View.OnClickListener
{
  final SearchHintAdapter adapter;
  
  HintItemClickListener(SearchHintAdapter paramSearchHintAdapter)
  {
    adapter = paramSearchHintAdapter;
  }
  
  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    NBSEventTraceEngine.onClickEventExit();
  }
}
