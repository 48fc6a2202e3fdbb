/*
 * Cover-image click handler for a template 43 card that reports the click, then opens a picture
 * gallery for the card's ad: style 45 ads go to the super picture gallery activity, all others to
 * the regular one.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdPictureGalleryActivity;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdSuperPictureGalleryActivity;
import com.wellatro.ad.ui.feed.AdCardTemplate43;

/**
 * Listener to handle the click action of cover image.
 * 
 */
@NBSInstrumented
public class AdTemplate43GalleryListener implements View.OnClickListener {

	final AdCardTemplate43 card;

	public AdTemplate43GalleryListener(AdCardTemplate43 card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The card-level report runs even without an ad; only the helper report and the launch
		// need one.
		card.reportClick();
		if (card.adCard == null) {
			// Trace exit is also called on this early return, so every enter has a matching exit.
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		AdActionHelper.reportClick(card.adCard, true, null);
		if (card.adCard.getStyle() == 45) {
			AdSuperPictureGalleryActivity.launchActivity(card.getContext(),
					card.adCard);
		} else {
			AdPictureGalleryActivity.launchActivity(card.getContext(),
					card.adCard);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
