/*
 * Download-service callback whose event methods do nothing, and which asks for no total progress.
 */
package unnamed;

import com.wellatro.news.ui.offline.OfflineDownloadActivity;
import com.wellatro.news.ui.offline.OfflineDownloadService;

public class OfflineDownloadCallback implements OfflineDownloadService.Callback {
	final OfflineDownloadActivity activity;

	public OfflineDownloadCallback(OfflineDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOperationProgress(String operation, String title, int percent) {
	}

	@Override
	public void onError(int errorCode, String error) {
	}

	@Override
	public void onCompleted() {
	}
	
	@Override
	public boolean needTotalProgress() {
		return false;
	}
}
