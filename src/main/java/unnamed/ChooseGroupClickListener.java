/*
 * Handles the buttons of the dialog for choosing a group for a channel: the left button asks the
 * listener to create a group, and any other button confirms the selected group. The dialog is
 * closed afterwards, except when nothing is selected.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.ui.widgets.dialog.ChooseGroupForChannelDialog;

@NBSInstrumented
public class ChooseGroupClickListener implements View.OnClickListener {

  final ChooseGroupForChannelDialog dialog;

  public ChooseGroupClickListener(ChooseGroupForChannelDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // Without a listener there is nowhere to report the click, so the dialog is dismissed at once.
    if (dialog.listener == null) {
      ChooseGroupForChannelDialog.dismissDialog(dialog);
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    if (v.getId() == R.id.txv_left_btn) {
      dialog.listener.onCreateRequested();
    } else {
      // 1. 判断是否选中.
      ChooseGroupForChannelDialog.GroupItem selectedItem =
              ChooseGroupForChannelDialog.getAdapter(dialog).findSelectedGroup();
      // Returning here keeps the dialog open, so the user can still pick a group.
      if (selectedItem == null) {
        ToastUtil.show("请选择一个兴趣夹", true);
        NBSEventTraceEngine.onClickEventExit();
        return;
      }

      // 2. 回调结果.
      boolean createNew =
              ChooseGroupForChannelDialog.GroupType.TO_BE_CREATED_GROUP == selectedItem.type;
      dialog.listener.onGroupChecked(selectedItem.name, createNew);
    }

    ChooseGroupForChannelDialog.closeDialog(dialog);

    NBSEventTraceEngine.onClickEventExit();
  }
}
