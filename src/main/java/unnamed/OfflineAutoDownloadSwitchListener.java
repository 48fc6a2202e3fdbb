/*
 * Handles the offline auto-download switch: it saves the new state and then starts or stops the
 * automatic download to match.
 */
package unnamed;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.offline.OfflineDownloadActivity;

public class OfflineAutoDownloadSwitchListener implements YdSwitchButton.OnCheckedChangeListener {
	final OfflineDownloadActivity activity;

	public OfflineAutoDownloadSwitchListener(OfflineDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(YdSwitchButton btn, boolean on) {
		// The in-memory flag and the persisted "offline_auto_download" value are set before the
		// activity refreshes, and the branch below reads the flag just written, so it follows on.
		HipuApplication.getInstance().mbOfflineAutoDownload = on;
		PrefStorage.putBoolean("offline_auto_download", on);
		OfflineDownloadActivity.refreshDownloadState(activity);
		if (HipuApplication.getInstance().mbOfflineAutoDownload) {
			OfflineDownloadActivity.startAutoDownload(activity);
		} else {
			OfflineDownloadActivity.stopAutoDownload(activity);
		}
	}
}
