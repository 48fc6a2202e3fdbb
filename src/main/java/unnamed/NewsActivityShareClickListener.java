package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.NewsActivity;

/**
 * Passes the activity's current card as read at click time, not at construction.
 */
@NBSInstrumented
public class NewsActivityShareClickListener implements View.OnClickListener {
    final NewsActivity activity;

    public NewsActivityShareClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onShareClicked(view, activity.mCard);
        NBSEventTraceEngine.onClickEventExit();
    }
}
