/*
 * Forwards each click on its view to the layout's passwordVisibilityToggleRequested, passing
 * false, between the trace engine's enter and exit calls.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TextInputClearListener implements View.OnClickListener {
  final TextInputLayout layout;

  public TextInputClearListener(TextInputLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    layout.passwordVisibilityToggleRequested(false);
    NBSEventTraceEngine.onClickEventExit();
  }
}
