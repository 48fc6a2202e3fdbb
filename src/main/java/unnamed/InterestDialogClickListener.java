/*
 * Handles both buttons of the choose-interest dialog: the left button cancels, the other confirms
 * the adapter's default item, and the dialog closes in either case. When no listener is set, any
 * tap just dismisses.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.interest.ChooseInterestForChannelDialog;

@NBSInstrumented
public class InterestDialogClickListener implements View.OnClickListener
{

    public InterestDialogClickListener(ChooseInterestForChannelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each early return calls onClickEventExit itself, so every enter is matched by an exit.
        if (dialog.listener == null) {
            dialog.dismiss();
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.txv_left_btn) {
            dialog.listener.onCancel();
        } else {
            ChooseInterestForChannelDialog.GroupItem select = ChooseInterestForChannelDialog.getGroupAdapter(dialog).findDefaultItem();
            // With nothing chosen, a toast asks for a selection and the dialog stays open so the
            // user can pick one.
            if (select == null) {
                ToastUtil.show("请选择一个兴趣夹", true);
                NBSEventTraceEngine.onClickEventExit();
                return;
            } else {
                dialog.listener.onGroupSelected(select.name);
            }
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    final ChooseInterestForChannelDialog dialog;
}
