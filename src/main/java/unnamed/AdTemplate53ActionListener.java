/*
 * Cover-image click handler for a page in the template 53 card's image pager. It reports the
 * click, resets the ad's selected index to 0, clears its data, sets a click URL built from the
 * card's current page title and ad id, and opens the ad.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.ui.feed.AdCardTemplate53;

/**
 * Listener to handle the click action of cover image.
 * 
 */
@NBSInstrumented
public class AdTemplate53ActionListener implements View.OnClickListener {

    final AdCardTemplate53.ImagePagerAdapter cardHolder;

    public AdTemplate53ActionListener(AdCardTemplate53.ImagePagerAdapter cardHolder) {
        this.cardHolder = cardHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        cardHolder.template.reportClick();
        cardHolder.template.adCard.setSelectedIndex(0);
        cardHolder.template.adCard.setData(null);
        // AdTemplate53PageListener keeps the page title in step with the selected page, so this
        // URL follows the page on screen.
        cardHolder.template.adCard.setClickUrl(AdReportHelper.buildUrl(
                AdCardTemplate53.getPageTitle(cardHolder.template),
                String.valueOf(cardHolder.template.adCard.getId()), false));
        cardHolder.template.openAd();
        NBSEventTraceEngine.onClickEventExit();
    }
}
