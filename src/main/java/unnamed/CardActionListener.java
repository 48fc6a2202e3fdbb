/*
 * Applies the card's joke state with the argument false whenever the bound view is tapped, and
 * brackets that work with the event-trace enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.AbstractJokeCardView;

@NBSInstrumented
public class CardActionListener implements View.OnClickListener {
    final AbstractJokeCardView cardView;
    final UserState item;

    public CardActionListener(AbstractJokeCardView cardView, UserState item) {
        this.cardView = cardView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        cardView.applyJokeState(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
