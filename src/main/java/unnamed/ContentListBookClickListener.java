/*
 * Book button handler for ContentListActivity. When offline, it shows a network toast and stops.
 * Otherwise it starts booking through the activity, with a ContentListBookCallback that re-enables
 * the button afterwards.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.ui.lists.ContentListActivity;

@NBSInstrumented
public class ContentListBookClickListener implements View.OnClickListener {
    final ContentListActivity activity;

    public ContentListBookClickListener(ContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(activity.getResources().getString(R.string.network_disconnected), false);
            // Exit is called before the early return so the trace enter call is always paired with
            // an exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        activity.onBookChannel(null, true, new ContentListBookCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
