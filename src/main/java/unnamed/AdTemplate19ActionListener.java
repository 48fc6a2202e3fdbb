/*
 * Click handler for an image in the template 19 card's image adapter: it clears the ad's data,
 * sets a click URL built from the card's current link and ad id, and opens the ad.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.ui.feed.AdCardTemplate19;

@NBSInstrumented
public class AdTemplate19ActionListener implements View.OnClickListener {

    final AdCardTemplate19.ImageAdapter cardHolder;

    public AdTemplate19ActionListener(AdCardTemplate19.ImageAdapter cardHolder) {
        this.cardHolder = cardHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        cardHolder.template.adCard.setData(null);
        // The URL is rebuilt on each click, so it uses whichever link the card holds at that
        // moment.
        cardHolder.template.adCard.setClickUrl(AdReportHelper.buildUrl(
                AdCardTemplate19.getCurrentLink(cardHolder.template),
                String.valueOf(cardHolder.template.adCard.getId()), false));
        cardHolder.template.openAd();
        NBSEventTraceEngine.onClickEventExit();
    }
}
