/*
 * Forwards a tap to the card's follow-click handling for the bound user state, between the
 * event-trace enter and exit calls, and does nothing else.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.AbstractJokeCardView;

@NBSInstrumented
public class ItemActionClickListener implements View.OnClickListener {
    final AbstractJokeCardView cardView;
    final UserState item;

    public ItemActionClickListener(AbstractJokeCardView cardView, UserState item) {
        this.cardView = cardView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The user state is fixed at construction, so this listener passes the same user on every
        // tap.
        AbstractJokeCardView.performFollowClick(cardView, item);
        NBSEventTraceEngine.onClickEventExit();
    }

}
