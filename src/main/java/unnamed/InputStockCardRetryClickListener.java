/*
 * Forwards a click to the card view's onInputClick, the same handler InputStockCardClickListener
 * calls, between the click-trace enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.InputStockCardView;

@NBSInstrumented
public class InputStockCardRetryClickListener implements View.OnClickListener {
    final InputStockCardView view;

    public InputStockCardRetryClickListener(InputStockCardView inputStockCardView) {
        this.view = inputStockCardView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Keeps no state of its own; each click makes exactly one onInputClick call.
        InputStockCardView.onInputClick(this.view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
