/*
 * Click handler for a top bar that opens search with the source label "newsListTop", inside trace
 * enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.TopInfoBar;

@NBSInstrumented
public class NewsListTopClickListener implements View.OnClickListener
{
    final TopInfoBar bar;

    public NewsListTopClickListener(TopInfoBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View paramView)
    {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);

        // The fixed label is handed to the bar's launchSearch; the tapped view is used only for
        // tracing.
        TopInfoBar.launchSearch(this.bar, "newsListTop");

        NBSEventTraceEngine.onClickEventExit();
    }
}
