/*
 * Forwards a view click to the feedback activity's AddFeedBackClick handler, with trace-engine
 * enter and exit calls around it.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;

@NBSInstrumented
public class FeedbackClickListener implements View.OnClickListener {

    final private FeedbackMessageActivity activity;

    public FeedbackClickListener(FeedbackMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls stay paired around the handler call.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.AddFeedBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
