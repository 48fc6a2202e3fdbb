/*
 * Handles taps on the my tab's network-error background by asking the fragment's presenter to load
 * the my themes again.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyEmptyClickListener implements View.OnClickListener {
    final MyThemeFragment fragment;
    MyEmptyClickListener(MyThemeFragment fragment) {

        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // loadMyThemes hides this error background before it sends the request.
        fragment.presenter.loadMyThemes();
        NBSEventTraceEngine.onClickEventExit();
    }
}
