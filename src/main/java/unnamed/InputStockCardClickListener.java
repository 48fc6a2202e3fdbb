/*
 * Forwards a tap on the stock input card to the card view's onInputClick, wrapped between
 * click-trace enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.InputStockCardView;

@NBSInstrumented
public class InputStockCardClickListener implements View.OnClickListener {
    final InputStockCardView view;

    public InputStockCardClickListener(InputStockCardView inputStockCardView) {
        this.view = inputStockCardView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // InputStockCardRetryClickListener makes the same call, so both taps reach the same
        // handling.
        InputStockCardView.onInputClick(this.view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
