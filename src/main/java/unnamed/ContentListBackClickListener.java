package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.lists.ContentListActivity;

@NBSInstrumented
public class ContentListBackClickListener implements View.OnClickListener {
    final ContentListActivity activity;

    public ContentListBackClickListener(ContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit trace calls wrap the handler. Keep any new click work between them so
        // it counts as part of the same event.
        NBSEventTraceEngine.onClickEventEnter(view,this);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
