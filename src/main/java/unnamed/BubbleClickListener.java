/*
 * Dismisses the given bubble guide on click, with the handler wrapped in a click tracer's enter
 * and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.guide.UserProfileBubbleGuide;

@NBSInstrumented
public class BubbleClickListener
  implements View.OnClickListener
{
  final UserProfileBubbleGuide guide;

  public BubbleClickListener(UserProfileBubbleGuide guide)
  {
    this.guide = guide;
  }

  @Override
  public void onClick(View view)
  {
    // Enter and exit bracket the handler so the tracer can time the click.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    this.guide.dismiss();
    NBSEventTraceEngine.onClickEventExit();
  }
}
