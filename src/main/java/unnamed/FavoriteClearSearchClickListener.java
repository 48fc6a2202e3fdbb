package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Clears the search box and hides its clear button. Setting null text also notifies the text
 * watcher with an empty sequence.
 */
@NBSInstrumented
class FavoriteClearSearchClickListener implements View.OnClickListener {
    final FavoriteFragment owner;

    FavoriteClearSearchClickListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.searchEdit.setText(null);
        owner.clearInputButton.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
