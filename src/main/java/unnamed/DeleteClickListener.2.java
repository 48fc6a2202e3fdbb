package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Delete tap on one picture.
 */
@NBSInstrumented
class DeleteClickListener implements View.OnClickListener {
    final PublishImageAdapter adapter;
    final PublishItem item;

    DeleteClickListener(PublishImageAdapter adapter, PublishItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Goes through the static accessor because the handler is private.
        PublishImageAdapter.handleDeleteClick(adapter, item);
        NBSEventTraceEngine.onClickEventExit();
    }
}
