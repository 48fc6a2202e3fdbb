/*
 * The constructor picks one of two modes. One fills the app adapter and item, and the other fills
 * the image adapter and publish item. The unused pair is left null.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Delete tap on one app of the managed list, or on one picture of a post.
 */
@NBSInstrumented
class DeleteClickListener implements View.OnClickListener {
    final AppManageAdapter adapter;
    final AppItem item;
    final PublishImageAdapter imageAdapter;
    final PublishItem publishItem;

    DeleteClickListener(AppManageAdapter adapter, AppItem item) {
        this.adapter = adapter;
        this.item = item;
        this.imageAdapter = null;
        this.publishItem = null;
    }

    DeleteClickListener(PublishImageAdapter adapter, PublishItem item) {
        this.adapter = null;
        this.item = null;
        this.imageAdapter = adapter;
        this.publishItem = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A non-null image adapter selects the publish path. Otherwise the app adapter shows its
        // confirm dialog, so only instances built in app mode reach that call.
        if (imageAdapter != null) {
            PublishImageAdapter.handleDeleteClick(imageAdapter, publishItem);
        } else {
            adapter.showDeleteDialog(item);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
