/*
 * Click handler for a template 7 card that plays the card's video, passing false to playVideo,
 * only when the card has an ad with a non-empty video URL.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.ui.feed.AdCardTemplate7;

@NBSInstrumented
public class AdTemplate7ClickListener implements View.OnClickListener {

    final AdCardTemplate7 card;

    public AdTemplate7ClickListener(AdCardTemplate7 card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without an ad or video URL the click is traced but otherwise ignored.
        if (card.adCard != null && !TextUtils.isEmpty(card.adCard.videoUrl)) {
            AdCardTemplate7.playVideo(card, false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
