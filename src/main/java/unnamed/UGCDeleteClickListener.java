/*
 * On a click, shows a delete confirmation dialog only when the activity's list state allows
 * deletion. The dialog's listener performs the delete. Every click is wrapped in trace enter and
 * exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.ugc.view.impl.UGCActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

@NBSInstrumented
public class UGCDeleteClickListener implements View.OnClickListener {

    /**
     * Package-visible because DeleteDialogListener reads it to reach the presenter.
     */
    final UGCActivity activity;

    public UGCDeleteClickListener(UGCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When the state is false, the click does nothing beyond the trace calls.
        if (activity.getLocalListState()) {
            // The left button carries the OK text and the right carries cancel. This matches
            // DeleteDialogListener, where only the left button deletes.
            new SimpleDialog.SimpleDialogBuilder().setMessage(activity.getResources().getString(R.string.is_need_delete)).
                    setLeftText(activity.getResources().getString(R.string.payfee_exit_dlg_ok)).
                    setRightText(activity.getResources().getString(R.string.payfee_exit_dlg_cancel)).
                    setListener(new DeleteDialogListener(this)).build(activity).show();
        }
        // There is no early return, so exit pairs with the enter call on both paths.
        NBSEventTraceEngine.onClickEventExit();
    }
}
