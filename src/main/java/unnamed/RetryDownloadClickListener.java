/*
 * Confirm handler for the forced-upgrade popup. It starts the update download again and passes the
 * owner's tipView as the download listener, between the click-tracing enter and exit hooks.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryDownloadClickListener implements UpgradePopup.OnConfirmListener {
    final UpdateManager owner;
    RetryDownloadClickListener(UpdateManager owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.downloadUpdate(owner.tipView);
        NBSEventTraceEngine.onClickEventExit();
    }
}
