package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FavoriteSearchButtonClickListener implements View.OnClickListener {
    final FavoriteFragment owner;

    FavoriteSearchButtonClickListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    /**
     * Clicking only hides the keyboard. No refresh is triggered here.
     */
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.hideKeyboard();
        NBSEventTraceEngine.onClickEventExit();
    }
}
