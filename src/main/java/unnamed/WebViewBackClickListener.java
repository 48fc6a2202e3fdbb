/*
 * Finishes the web view activity on click, with the handler wrapped in a click tracer's enter and
 * exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.YdWebViewActivity;

@NBSInstrumented
public class WebViewBackClickListener
  implements View.OnClickListener
{
  final YdWebViewActivity activity;

  public WebViewBackClickListener(YdWebViewActivity ydWebViewActivity)
  {
    this.activity = ydWebViewActivity;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // finish only schedules teardown, so the exit call after it still runs.
    this.activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
