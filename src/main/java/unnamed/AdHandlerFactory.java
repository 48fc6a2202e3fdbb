/*
 * Chooses which AdReportRequest subclass reports an ad, by the ad's source string or, when no ad
 * is given, by the debug flag.
 */
package unnamed;

public class AdHandlerFactory {
	public static AdReportRequest create(TaskListener listener, AdItem adItem) {
		AdReportRequest handler = null;
		// A null ad reads isDebug, which throws IllegalStateException until
		// AdvertisementManager.init has supplied an application.
		if (adItem == null) {
			if (AdvertisementManager.getInstance().isDebug()) {
				handler = new XiaomiLogRequest(listener);
			} else {
				handler = new LingxiLogRequest(listener);
			}
		} else {
			if ("xiaomi".equals(adItem.getAdsFrom())) {
				handler = new XiaomiLogRequest(listener);
			} else if ("lingxi".equals(adItem.getAdsFrom())) {
				handler = new LingxiLogRequest(listener);
			} else {
				// Unknown
				handler = new AppxLogRequest(listener);
			}
		}
		return handler;
	}
}
