/*
 * A tap reloads the recycler list through refreshFromSource, wrapped in NBSEventTraceEngine enter
 * and exit calls so the click is traced. The clicked view is never inspected, so one instance can
 * serve several views.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.NewsRecyclerView;

@NBSInstrumented
public class RecyclerViewClickListener implements View.OnClickListener {
    final NewsRecyclerView recyclerView;

    public RecyclerViewClickListener(NewsRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.recyclerView.refreshFromSource();
        NBSEventTraceEngine.onClickEventExit();
    }
}
