/*
 * Handles taps on the picture grid's add tile. Each tap asks the owning PublishImageAdapter to
 * open the gallery, between the tracing engine's click enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddImageClickListener implements View.OnClickListener {
    final PublishImageAdapter adapter;

    AddImageClickListener(PublishImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        adapter.openGallery();
        NBSEventTraceEngine.onClickEventExit();
    }
}
