/*
 * Click listener that forwards every click to BookedChannelContentActivity.onViewClicked for the
 * held activity; the clicked view itself is not passed on. The call is wrapped in the trace
 * engine's enter and exit calls so the click is recorded.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;

@NBSInstrumented
public class BookedChannelActivityClickListener implements View.OnClickListener {
    final BookedChannelContentActivity activity;

    public BookedChannelActivityClickListener(BookedChannelContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        BookedChannelContentActivity.onViewClicked(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
