/*
 * Handles taps on the hot tab's empty-state background by asking the fragment's presenter to load
 * the hot themes again, inside NBS click tracing.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HotEmptyClickListener implements View.OnClickListener {

    final HotThemeFragment fragment;
    HotEmptyClickListener(HotThemeFragment fragment) {

        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reads the presenter at tap time, so setPresenter must already have run on the fragment.
        fragment.presenter.loadHotThemes();
        NBSEventTraceEngine.onClickEventExit();
    }
}
