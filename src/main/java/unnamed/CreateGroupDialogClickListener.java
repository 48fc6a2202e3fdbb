package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.ui.widgets.dialog.CreateChannelGroupDialog;

@NBSInstrumented
public class CreateGroupDialogClickListener implements View.OnClickListener {

  final CreateChannelGroupDialog dialog;

  public CreateGroupDialogClickListener(CreateChannelGroupDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The left button closes the dialog and passes null, which onConfirm ignores. With no callback
    // set, neither button closes the dialog.
    if (v.getId() == R.id.txv_left_btn) {
      if (dialog.callback != null) {
        dialog.dismiss();
        dialog.callback.onConfirm(null);
      }
    } else {
      if (dialog.callback != null) {

        String name = dialog.nameInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
          ToastUtil.show("请输入兴趣夹名称", true);
          NBSEventTraceEngine.onClickEventExit();
          return;
        }
        // true means the name is empty or already taken, so the dialog stays open.
        if (dialog.callback.isValidName(name)) {
          ToastUtil.show("这个名字已经用过了，换一个试试吧", true);
          NBSEventTraceEngine.onClickEventExit();
          return;
        }

        // The dialog closes before the callback runs, so the callback sees a dismissed dialog.
        dialog.dismiss();
        dialog.callback.onConfirm(name);
      }
    }

    NBSEventTraceEngine.onClickEventExit();
  }
}
