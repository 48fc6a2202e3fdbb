/*
 * Page-change listener for the template 53 card's pager. On each selection it moves the indicator
 * to the new page and stores that page's image URL as the card's page title, which
 * AdTemplate53ActionListener later builds its click URL from. The scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.ui.feed.AdCardTemplate53;

/**
 * Listener to handle page select action.
 */
@NBSInstrumented
public class AdTemplate53PageListener implements ViewPager.OnPageChangeListener {

    final AdCardTemplate53 card;

    public AdTemplate53PageListener(AdCardTemplate53 card) {
        this.card = card;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        AdCardTemplate53.getIndicator(card).setCurrentIndex(position);

        // A position past the end of the URL array falls back to the first URL; example: with 3
        // URLs, position 4 stores imageUrls[0].
        if (card.adCard.imageUrls.length > position) {
            AdCardTemplate53.setPageTitle(card, card.adCard.imageUrls[position]);
        } else {
            AdCardTemplate53.setPageTitle(card, card.adCard.imageUrls[0]);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
