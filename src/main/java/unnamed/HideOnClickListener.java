/*
 * Hides a given layout with GONE, so it gives up its space, whenever the view this listener is
 * attached to is clicked; the call is bracketed by click-trace enter and exit.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.ContentContainer;

@NBSInstrumented
public class HideOnClickListener implements View.OnClickListener {
    final LinearLayout layout;
    final ContentContainer container;

    public HideOnClickListener(ContentContainer container, LinearLayout layout) {
        this.container = container;
        this.layout = layout;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.layout.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
