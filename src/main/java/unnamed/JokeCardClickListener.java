/*
 * Handles clicks on a joke card view by calling the card's applyJokeState with false, wrapped in
 * NetworkBench click tracing.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.AbstractJokeCardView;

@NBSInstrumented
public class JokeCardClickListener implements View.OnClickListener {
    final AbstractJokeCardView card;
    final UserState joke;

    public JokeCardClickListener(AbstractJokeCardView cardView, final UserState dataModel) {
        card = cardView;
        joke = dataModel;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the handler body so the tracing engine sees where this
        // click starts and ends; new work belongs between them.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Opens the joke itself, not its comments.
        card.applyJokeState(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
