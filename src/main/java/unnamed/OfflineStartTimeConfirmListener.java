/*
 * Confirm handler for the start-time dialog: it saves the picked time and updates the header label
 * if one exists. It reschedules the automatic download only when the time has changed.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.offline.OfflineDownloadActivity;

public class OfflineStartTimeConfirmListener implements DialogInterface.OnClickListener {
	final OfflineDownloadActivity activity;

	public OfflineStartTimeConfirmListener(OfflineDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Compared before the assignment below, since afterwards the two values would be equal.
		boolean changed = !HipuApplication.getInstance().mOfflineAutoStartTime.equals(activity.autoStartTime);
		HipuApplication.getInstance().mOfflineAutoStartTime = activity.autoStartTime;
		// Stored both in memory and under "offline_start_time".
		PrefStorage.putString("offline_start_time", activity.autoStartTime);
		if(activity.headerView != null)
			((TextView)activity.headerView.findViewById(R.id.txtAutoTime)).setText(activity.autoStartTime);
		//renew schedule
		if(changed)
			OfflineDownloadActivity.rescheduleAutoDownload(activity);
	}
}
