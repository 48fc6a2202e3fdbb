/*
 * Cover-image click handler for a template 44 card that reports the click through the card and
 * through AdActionHelper, then opens the picture gallery activity for the card's ad.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdPictureGalleryActivity;
import com.wellatro.ad.ui.feed.AdCardTemplate44;

/**
 * Listener to handle the click action of cover image.
 * 
 */
@NBSInstrumented
public class AdTemplate44GalleryListener implements View.OnClickListener {

	final AdCardTemplate44 card;

	public AdTemplate44GalleryListener(AdCardTemplate44 card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		card.reportClick();
		// The card's ad is used without a null check, so it must be set before clicks arrive.
		AdActionHelper.reportClick(card.adCard, true, null);
		AdPictureGalleryActivity.launchActivity(card.getContext(), card.adCard);
		NBSEventTraceEngine.onClickEventExit();
	}
}
