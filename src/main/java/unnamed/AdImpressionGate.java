package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Process-wide gate for floating, buoy and blossom ads. Timestamps and the daily floating count
 * persist in the "adImpression" preferences. The pending and shown flags live only in memory and
 * start false in each process.
 */
public class AdImpressionGate {
	private SharedPreferences prefs;

	private final String prefsName = "adImpression";

	private int showCountPerDay = 0;
	private boolean showP2R = false;
	private boolean blossomPending = false;
	public TreeMap<Long, Long> deletedAds = new TreeMap<Long, Long>();
	private boolean floatingShown = false;
	private boolean buoyShown = false;
	private boolean p2rShown = false;
	private boolean disabled = false;
	private boolean deletedAdsLoaded = false;

	public static AdImpressionGate getInstance() {
		return SingletonHolder.instance;
	}

	private AdImpressionGate() {
		prefs = AdvertisementManager.getInstance().getApplication()
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	/**
	 * The checks run in a fixed order. A pending blossom blocks first. A splash shown within the
	 * last 45000 ms blocks next and clears both the P2R and blossom flags. A P2R request blocks
	 * one call and is consumed.
	 */
	public boolean canShowFloating() {
		if (blossomPending){
			LogHelper.logError("FloatingAdLog", "Show BLOSSOMS this time! CANNOT show floating");
			return false;
		}
		long now = System.currentTimeMillis();
		long splashTime = prefs.getLong("ad_splash", 0);
		if (now - splashTime < 45000) {
			LogHelper.logError("FloatingAdLog",
					"Show splash within 5 MINS! CANNOT show floating");
			showP2R = false;
			blossomPending = false;
			return false;
		}

		// The flag is cleared before returning, so only this one call is blocked for P2R.
		if (showP2R) {
			showP2R = false;
			LogHelper.logError("FloatingAdLog",
					"Show P2R this time! CANNOT show floating");
			return false;
		}
		if (blossomPending) {
			LogHelper.logError("FloatingAdLog",
					"Show Blossom this time! CANNOT show floating");
			return false;
		}
		long adTime = prefs.getLong("ad_floating", 0);
		// 4 * 60 * 60 * 1000 = 14,400,000 ms. If no floating ad was ever recorded, adTime is 0 and
		// this check passes.
		if (now - adTime < 4 * 60 * 60 * 1000) {
			LogHelper.logError("FloatingAdLog",
					"Show floating within 4 HOURS! CANNOT show floating");
			return false;
		}
		if (!isEnabled())
			return false;

		// The stored count is reset once the clock passes the midnight after the last show.
		// Example: a show at 10:00 on day one gives a cutoff of 00:00 on day two. Milliseconds are
		// not cleared, so the cutoff can fall up to 999 ms after midnight.
		showCountPerDay = prefs.getInt("ad_show_floating_count_per_day", 0);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(adTime);
		// Start of the day after the last floating ad was shown
		c.add(Calendar.DATE, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		Date aTomorrow = c.getTime();
		if (new Date(now).after(aTomorrow)) {
			showCountPerDay = 0;
			prefs.edit().putInt("ad_show_floating_count_per_day", 0).apply();
		}

		// Allows at most 3 floating ads per calendar day, as counted by recordFloatingShown.
		if (showCountPerDay >= 3) {
			LogHelper.logError("FloatingAdLog",
					"Show floating 3 TIMES! CANNOT show floating");
			return false;
		}

		return true;

	}

	public boolean canShowBlossom(String keyword) {
		if (!blossomPending) {
			LogHelper.logError("BlossomAdLog",
					"Show BLOSSOMS this time! CANNOT show floating");
		}
		return !blossomPending;
	}

	/**
	 * Call this after each floating ad is shown, because it feeds both the 4-hour spacing and the
	 * daily cap. The increment starts from the value last read in canShowFloating.
	 */
	public void recordFloatingShown() {
		showCountPerDay++;
		prefs.edit().putInt("ad_show_floating_count_per_day", showCountPerDay)
				.apply();
		prefs.edit().putLong("ad_floating", System.currentTimeMillis()).apply();
		floatingShown = true;
	}

	public void resetFloatingShown() {
		floatingShown = false;
	}

	public void setShowP2RThisTime() {
		LogHelper.logError("FloatingAdLog", "setShowP2RThisTime");
		showP2R = true;
		p2rShown = true;
	}

	public void clearP2RShown() {
		p2rShown = false;
	}

	public void setShowBlossomThisTime() {
		LogHelper.logError("FloatingAdLog", "setShowBlossomThisTime");
		blossomPending = true;
	}

	public void hideBlossomThisTime() {
		LogHelper.logError("FloatingAdLog", "setHideBlossomThisTime");
		blossomPending = false;

	}

	public void recordSplashShown() {
		prefs.edit().putLong("ad_splash", System.currentTimeMillis()).apply();
	}

	/**
	 * Returns true while the current time is not yet past the midnight after the channel's last
	 * expose time. A stored time of -1 means the channel has never shown an ad.
	 */
	public boolean isChannelShownToday(String channelId, String groupId) {
		long time = FloatingAdManager.getInstance().getChannelExposeTime(
				channelId, groupId);

		if (time == -1) {
			return false;
		}

		Calendar c = new GregorianCalendar();
		c.setTimeInMillis(time);
		// Start of the day after the channel last showed a floating ad
		c.add(Calendar.DATE, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		Date aTomorrow = c.getTime();
		if (new Date(System.currentTimeMillis()).after(aTomorrow)) {
			LogHelper.logError("FloatingAdLog",
					"Channel has not shown floating ad today [ channelId : "
							+ channelId + ", groupId : " + groupId + " ]");
			return false;

		}

		LogHelper
				.logError("FloatingAdLog",
						"Channel already shown floating ad today [ channelId : "
								+ channelId + ", groupId : " + groupId + " ]");

		return true;
	}

	/**
	 * Uses the same day test as isChannelShownToday, keyed by the ad's aid and tid.
	 */
	public boolean isFloatingAdShownToday(AdItem ad) {

		long time = FloatingAdManager.getInstance().getAdExposeTime(
				ad.getAid(), ad.getTid());

		if (time == -1) {
			return false;
		}

		Calendar c = new GregorianCalendar();
		c.setTimeInMillis(time);
		// Start of the day after the ad was last shown
		c.add(Calendar.DATE, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		Date aTomorrow = c.getTime();
		if (new Date(System.currentTimeMillis()).after(aTomorrow)) {
			LogHelper.logError("FloatingAdLog",
					"This floating ad has not been shown today [ aid : "
							+ ad.getAid() + ", tid : " + ad.getTid() + " ]");
			return false;

		}
		LogHelper
				.logError("FloatingAdLog",
						"This floating ad has already been shown today [ aid : "
								+ ad.getAid() + ", tid : " + ad.getTid()
								+ " ]");
		return true;
	}

	/**
	 * A null candidate always blocks. If the buoy was never closed, it may show. Otherwise a debug
	 * build needs 20000 ms since the last close, and other builds need a different calendar day.
	 */
	public boolean canShowBuoy(AdItem nextCandidateAd) {
		if (nextCandidateAd == null) {
			return false;
		}
		long now = System.currentTimeMillis();
		long lastCloseTs = prefs.getLong("buoy_close_ts", 0);
		boolean canShow = false;
		if (lastCloseTs == 0) {
			return true;
		} else {
			if (CommonBusinessModule.getInstance().isDebug()) {
				canShow = now - lastCloseTs >= 20000L;
			} else {
				// must be a new day
				canShow = !DateUtil.isSameDay(now, lastCloseTs);
			}
		}
		if (!isEnabled()) {
			return false;
		}
		return canShow;

	}

	public void setBuoyShown() {
		buoyShown = true;
	}

	public void recordBuoyClosed(AdItem ad) {
		prefs.edit().putLong("buoy_close_ts", System.currentTimeMillis())
				.apply();
		buoyShown = false;
	}

	public boolean isFloatingShown() {
		return floatingShown;
	}

	public boolean isBuoyShown() {
		return buoyShown;
	}

	public boolean isBlossomShown() {
		return blossomPending;
	}

	private void saveDeletedAds() {
		if (deletedAds != null) {
			String deleteListFile = FileUtil.getBaseDir() + "/deletedAdList";
			ObjectStore.save(deletedAds, deleteListFile);
		}
	}

	/**
	 * Loads at most once per process. The flag is set before the read, so a load that returns null
	 * or the wrong type is not retried and the current map stays in place.
	 */
	@SuppressWarnings("unchecked")
	public void loadDeletedAds() {
		if (deletedAdsLoaded) {
			return;
		}
		deletedAdsLoaded = true;
		String deleteListFile = FileUtil.getBaseDir() + "/deletedAdList";
		Object deletedAdList = ObjectStore.load(deleteListFile);
		if (deletedAdList != null) {
			try {
				deletedAds  = (TreeMap<Long, Long>) deletedAdList;
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
		if (deletedAds == null) {
			deletedAds  = new TreeMap<Long, Long>();
		}
	}

	/**
	 * Entries are keyed by delete time, so firstKey is the oldest. When the map is full, the
	 * oldest entry is dropped before the new one is added. Two deletes in the same millisecond
	 * share a key, and the later one replaces the earlier.
	 */
	public void addDeletedAd(Long aid) {
		int deleteListLen = getDeleteListLength();
		if (deletedAds.size() >= deleteListLen){
			Long oldest = deletedAds.firstKey();
			deletedAds.remove(oldest);
		}
		deletedAds.put(System.currentTimeMillis(),aid);
		saveDeletedAds();
	}

	/**
	 * Only the oldest entry for this aid is checked. Once that entry is more than 2592000000 ms
	 * (30 days) old, it is removed through the iterator, the map is saved, and the ad may show
	 * again.
	 */
	public boolean canShowDeletedAd(long aid) {
		long current = System.currentTimeMillis();
		if (deletedAds.size() == 0){
			return true;
		}
		for (Iterator<Map.Entry<Long, Long>> it = deletedAds.entrySet()
				.iterator(); it.hasNext();) {
			Map.Entry<Long, Long> ad = it.next();
			long deleteTs = ad.getKey();
			long lastDelAid = ad.getValue();

			if (lastDelAid == aid){
				// A deleted ad may show again after 30 days
				if (current - deleteTs  > 2592000000L){
					it.remove();
					saveDeletedAds();
					return true;
				} else{
					return false;
				}
			}
		}

		return true;
	}

	public void setDeleteListLength(int len) {
		prefs.edit().putInt("ad_delete_list_length", len).apply();
	}

	/**
	 * Defaults to 200 entries when no length has been set.
	 */
	public int getDeleteListLength() {
		int len = prefs
				.getInt("ad_delete_list_length", 200);
		return len;
	}

	public boolean isEnabled() {
		return !disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	/**
	 * The holder creates the instance on the first getInstance call, and class initialisation runs
	 * only once. AdvertisementManager must already have its application by then.
	 */
	static class SingletonHolder {
		public static AdImpressionGate instance = new AdImpressionGate();
	}

}
