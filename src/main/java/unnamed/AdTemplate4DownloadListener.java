/*
 * Download-button handler for a template 4 card. When the ad has a download URL it either opens
 * that URL, in the advertisement manager's debug mode, or starts an APK download and reports the
 * ad's tracking URL; with no URL the click is only traced.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.ui.feed.AdCardTemplate4;

/**
 * Listener to handle action of "download" click action.
 */
@NBSInstrumented
public class AdTemplate4DownloadListener implements View.OnClickListener {

	final AdCardTemplate4 card;

	public AdTemplate4DownloadListener(AdCardTemplate4 card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Example: apkName "reader" gives the file name "reader.apk"; the bare apkName is passed
		// alongside it.
		String apkName = card.adCard.apkName + ".apk";
		if (!TextUtils.isEmpty(card.adCard.downloadUrl)) {
			if (AdvertisementManager.getInstance().isDebug()) {
				AdActionHelper.openDownloadUrl(card.getContext(), card.adCard, false, false, 1);
			} else {
				AdActionHelper.startApkDownload(
						card.getContext(),
						card.adCard,
						card.adCard.apkName,
						apkName, true, 1);
				// Tracking is reported only on the real download path, not in debug mode.
				AdReportHelper.reportUrls(new String[]{card.adCard.getTrackingUrl()},
						String.valueOf(card.adCard.getId()), false);
			}

		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
