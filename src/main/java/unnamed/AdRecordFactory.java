/*
 * Builds a playable VideoItem record for an ad. It resolves the ad's video URL against the ad's
 * base URL and, when asked, swaps in the local cache path for that URL.
 */
package unnamed;

import android.text.TextUtils;

public class AdRecordFactory {

	public static VideoItem createRecord(NewsItem2 item, VideoItem.AdRecordType kind, boolean isLive) {
		return createRecord(item, kind, isLive, false);
	}

	public static VideoItem createRecord(NewsItem2 item, VideoItem.AdRecordType kind, boolean isLive, boolean isCached) {
		// Only AdItem inputs are accepted; any other NewsItem2, null included, throws
		// IllegalArgumentException.
		if (!(item instanceof AdItem)) {
			throw new IllegalArgumentException();
		}

		final VideoInfoImpl record = new VideoInfoImpl();
		final AdItem adItem = (AdItem) item;
		// Splash configs of type 3 take their URL from the panorama URL instead of videoUrl.
		String rawUrl = (adItem instanceof SplashConfig && adItem.getType() == 3) ? ((SplashConfig) adItem).getPanoramaUrl() : adItem.videoUrl;
		String url;
		if (TextUtils.isEmpty(rawUrl)) {
			url = "";
		} else {
			rawUrl = UrlUtils.resolveUrl(rawUrl, adItem.getBaseUrl());
			// With isCached, url and cover become the cache path, while image keeps the resolved
			// network URL.
			url = isCached ? ProxyCacheDownloadManager.getInstance().getCachePath(rawUrl) : rawUrl;
		}
		record.setUrl(url);
		record.setLive(isLive);
		record.setImage(rawUrl);
		record.setDuration(adItem.duration);
		record.setQuality(item.quality);
		record.setType(kind);
		record.setStream(item);
		record.setCached(isCached);
		record.setCover(url);
		record.setIgnored(true);
		record.setPosition(item.position);

		return record;
	}
}
