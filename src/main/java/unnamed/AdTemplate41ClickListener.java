/*
 * Click handler for a template 41 card that plays its video only when the card holds an ad with a
 * non-empty video URL.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.ui.feed.AdCardTemplate41;

@NBSInstrumented
public class AdTemplate41ClickListener implements View.OnClickListener {

    final AdCardTemplate41 card;

    public AdTemplate41ClickListener(AdCardTemplate41 card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no ad or an empty video URL the click is only traced; false is passed to playVideo
        // unchanged.
        if (card.adCard != null && !TextUtils.isEmpty(card.adCard.videoUrl)) {
            AdCardTemplate41.playVideo(card, false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
