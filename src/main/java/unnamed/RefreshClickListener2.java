package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener2 implements View.OnClickListener {
    final FavoriteFragment owner;

    RefreshClickListener2(FavoriteFragment fragment) {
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
