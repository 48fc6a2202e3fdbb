package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FavoriteArticleTabClickListener implements View.OnClickListener {
    final FavoriteFragment owner;

    FavoriteArticleTabClickListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    /**
     * Clicking switches the fragment to its article tab, bracketed by the trace enter and exit
     * calls.
     */
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.selectArticleTab();
        NBSEventTraceEngine.onClickEventExit();
    }
}
