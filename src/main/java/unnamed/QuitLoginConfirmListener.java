/*
 * Confirm button of the quit dialog: it reports the choice true, then dismisses.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.richmanrace.QuitLoginDialog;

@NBSInstrumented
public class QuitLoginConfirmListener implements View.OnClickListener {
    final QuitLoginDialog dialog;

    public QuitLoginConfirmListener(QuitLoginDialog quitLoginDialog) {
        this.dialog = quitLoginDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With no listener set, the dialog is still dismissed.
        if (QuitLoginDialog.getListener(this.dialog) != null) {
            QuitLoginDialog.getListener(this.dialog).onQuitChoice(true);
        }
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
