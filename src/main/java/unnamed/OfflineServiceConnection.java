/*
 * Binds the offline download service to the activity: on connect it stores the service, copies its
 * running state and registers the activity as its callback. It also shares the service with
 * FeedManager, and on disconnect it undoes these steps.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.wellatro.news.ui.offline.OfflineDownloadActivity;
import com.wellatro.news.ui.offline.OfflineDownloadService;

public class OfflineServiceConnection implements ServiceConnection {
	final OfflineDownloadActivity activity;

	public OfflineServiceConnection(OfflineDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		OfflineDownloadActivity.setDownloadService(activity, ((OfflineDownloadService.LocalBinder) service).getService());
		OfflineDownloadActivity.setDownloadRunning(activity, OfflineDownloadActivity.getDownloadService(activity).isRunning());
		OfflineDownloadActivity.getDownloadService(activity).setCallback(activity);
		// Only a running service with a live handler gets a progress report, posted 200 ms later
		// through ProgressReportRunnable.
		if (OfflineDownloadActivity.getDownloadService(activity).isRunning() && activity.handler != null) {
			activity.handler.postDelayed(new ProgressReportRunnable(this), 200);
		}
		FeedManager.getInstance().setOfflineService(OfflineDownloadActivity.getDownloadService(activity));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		FeedManager.getInstance().setOfflineService((OfflineDownloadService) null);
		// The callback is cleared through the activity's service reference, so it must come before
		// that reference is set to null.
		OfflineDownloadActivity.getDownloadService(activity).setCallback(null);
		OfflineDownloadActivity.setDownloadService(activity, null);
	}
}
