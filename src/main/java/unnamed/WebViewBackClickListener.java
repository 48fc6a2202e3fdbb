package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.YdWebViewActivity;

/**
 * Closes the web activity when clicked.
 */
@NBSInstrumented
public class WebViewBackClickListener
  implements View.OnClickListener
{
  final YdWebViewActivity activity;

  public WebViewBackClickListener(YdWebViewActivity paramYdWebViewActivity)
  {
    this.activity = paramYdWebViewActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // The trace enter and exit calls bracket the click handling for NBS instrumentation; keep
    // finish() between them.
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    this.activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
