/*
 * Click handler that, when the network is connected, asks the activity to fetch the document
 * content again and hides the load-more view if there is one. Offline taps do nothing beyond the
 * tracing calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.NewsActivity;

@NBSInstrumented
public class NewsShareClickListener implements View.OnClickListener {
    final NewsActivity activity;

    public NewsShareClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (NetworkUtil.isConnected()) {
            this.activity.fetchDocContent();
            if (this.activity.loadMoreView != null) {
                this.activity.loadMoreView.setVisibility(View.GONE);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
