/*
 * Click handler for the fragment's header button. The applyToolbarPadding method it calls opens
 * the discover web page and reports the page view, between NBSEventTraceEngine enter and exit
 * calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FragmentClickListener implements View.OnClickListener {
  final WellatroHaoFragment fragment;

  FragmentClickListener(WellatroHaoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    fragment.applyToolbarPadding();
    NBSEventTraceEngine.onClickEventExit();
  }
}
