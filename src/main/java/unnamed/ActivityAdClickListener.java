package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.ui.feed.AdCardTemplate11;

/**
 * A tap on the activity container of an activity ad card: reports the click and opens the ad's
 * landing page.
 */
@NBSInstrumented
public class ActivityAdClickListener implements View.OnClickListener {
    final AdCardTemplate11 card;

    public ActivityAdClickListener(AdCardTemplate11 card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (card.adCard != null) {
            card.reportClick();
            card.getActionHandler(card.adCard).openLandingPage(v.getContext());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
