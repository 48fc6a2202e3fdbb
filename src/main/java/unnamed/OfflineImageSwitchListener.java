/*
 * Keeps the offline-with-images switch in the application flag and in the persisted
 * "offline_with_image2" value.
 */
package unnamed;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.offline.OfflineDownloadActivity;

public class OfflineImageSwitchListener implements YdSwitchButton.OnCheckedChangeListener {
	final OfflineDownloadActivity activity;

	public OfflineImageSwitchListener(OfflineDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(YdSwitchButton btn, boolean on) {
		HipuApplication.getInstance().mbOfflineWithImage = on;
		PrefStorage.putBoolean("offline_with_image2", on);
	}
}
