/*
 * Click handler for the top bar that opens search with the source label "newsListTop" and records
 * the tap through trace enter and exit calls. It behaves the same as NewsListTopClickListener.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.TopInfoBar;

@NBSInstrumented
public class TopInfoClickListener
        implements View.OnClickListener
{
    final TopInfoBar bar;

    public TopInfoClickListener(final TopInfoBar bar) {
        this.bar = bar;
    }

    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        TopInfoBar.launchSearch(this.bar, "newsListTop");
        NBSEventTraceEngine.onClickEventExit();
    }
}
