/*
 * On click, rebuilds the adapter's backing table from the adapter's current, possibly reordered
 * list by calling saveAll, inside the click-tracing enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.test.TestLocalDNSActivity;

@NBSInstrumented
public class ClearListClickListener implements View.OnClickListener {
    public ClearListClickListener(TestLocalDNSActivity activity){
        this.activity = activity;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.adapter.saveAll();
        NBSEventTraceEngine.onClickEventExit();
    }

    final TestLocalDNSActivity activity;
}
