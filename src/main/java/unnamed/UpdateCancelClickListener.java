/*
 * Cancel handler for the update dialog. It dismisses the owner's dialog, clears the reference and
 * tells the check listener that the check has ended.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UpdateCancelClickListener implements View.OnClickListener {
    final UpdateManager owner;

    UpdateCancelClickListener(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Acts only while a dialog is held, so a second click after the field is cleared does not
        // call onCheckEnd again.
        if (owner.upgradeDialog != null) {
            owner.upgradeDialog.dismiss();
            owner.upgradeDialog = null;
            if (owner.callback != null) {
                owner.callback.onCheckEnd();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
