/*
 * Handles a retry tap in one of two modes, chosen by the constructor used: a footer retry that
 * calls the footer holder's listener start, or a picture retry that re-uploads one failed item.
 * Both paths are wrapped in NBS trace enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;

/**
 * Retry tap: on a list footer, or on one picture's cover.
 */
@NBSInstrumented
class RetryClickListener implements View.OnClickListener {
    /**
     * The constructor sets either owner or adapter and item, never both, and onClick branches on
     * whether owner is null.
     */
    final FooterViewHolder owner;
    final PublishImageAdapter adapter;
    final PublishItem item;

    RetryClickListener(FooterViewHolder owner) {

        this.owner = owner;
        this.adapter = null;
        this.item = null;
    }

    RetryClickListener(PublishImageAdapter adapter, PublishItem item) {
        this.owner = null;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (owner != null) {
            if (owner.listener != null) {
                owner.listener.start();
            }
        } else if (item.status == PublishItem.UploadStatus.STATUS_UPLOAD_ERR) {
            if (adapter.context instanceof BasePublishActivity) {
                // The status is set before the refresh so the cover redraws as uploading, and a
                // repeat tap then fails the error check and does nothing.
                item.status = PublishItem.UploadStatus.STATUS_UPLOADING;
                adapter.notifyDataSetChanged();
                ((BasePublishActivity) adapter.context).uploadPicture(item);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
