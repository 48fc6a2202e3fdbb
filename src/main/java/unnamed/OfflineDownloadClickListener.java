/*
 * Click handler that passes a click to the activity's download handler, placed between the trace
 * enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.offline.OfflineDownloadActivity;

@NBSInstrumented
public class OfflineDownloadClickListener implements View.OnClickListener {
	final OfflineDownloadActivity activity;

	public OfflineDownloadClickListener(OfflineDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The enter and exit calls bracket the forwarded handler so the traced event covers its
		// work.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		OfflineDownloadActivity.handleDownloadClick(activity);
		NBSEventTraceEngine.onClickEventExit();
	}
}
