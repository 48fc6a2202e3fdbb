/*
 * Success callback that starts the activity's download only if one is still pending; failures are
 * ignored.
 */
package unnamed;

import com.wellatro.news.ui.offline.OfflineDownloadActivity;

public class OfflineProgressListener implements UserApi.SimpleCallback {
	final OfflineDownloadActivity activity;

	public OfflineProgressListener(OfflineDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int newState) {
		// The newState argument is not used; only the activity's pending check decides.
		if (OfflineDownloadActivity.isDownloadPending(activity)) {
			OfflineDownloadActivity.startDownload(activity);
		}
	}

	@Override
	public void onFailure(int error) {
	}
}
