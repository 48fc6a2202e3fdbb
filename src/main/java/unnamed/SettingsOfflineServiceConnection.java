package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.wellatro.news.ui.offline.OfflineDownloadService;

/**
 * Keeps the fragment's reference to the offline download service in sync with the binding.
 */
class SettingsOfflineServiceConnection implements ServiceConnection {


	final SettingsFragment fragment;
	SettingsOfflineServiceConnection(SettingsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
		// The binder must be the service's LocalBinder, which only works for an in-process
		// service.
		fragment.offlineService = ((OfflineDownloadService.LocalBinder) ibinder).getService();
		fragment.offlineService.setCallback(fragment);
		// A download already running replays its last progress so the UI catches up.
		if (fragment.offlineService.isRunning()) {
			fragment.offlineService.reportLastProgress(true);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName componentname) {
		fragment.offlineService = null;
	}
}
