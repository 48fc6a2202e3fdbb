package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.NewsActivity;

/**
 * Forwards a like tap to the activity, passing the tapped view, inside the trace enter and exit
 * calls.
 */
@NBSInstrumented
public class NewsLikeClickListener implements View.OnClickListener {
    final NewsActivity activity;

    public NewsLikeClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onLikeClicked(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
