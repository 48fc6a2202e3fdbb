/*
 * Passes a confirm click in the folder rename dialog to the dialog's listener, which is read at
 * click time; the dialog is not dismissed here.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.widgets.dialog.FavoriteFolderRenameDialog;

@NBSInstrumented
public class FolderRenameConfirmListener implements View.OnClickListener {

  final FavoriteFolderRenameDialog dialog;

  public FolderRenameConfirmListener(FavoriteFolderRenameDialog dialog) {
    super();
    this.dialog = dialog;
  }


  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // A null listener makes the click do nothing apart from tracing.
    if (dialog.listener != null) {
      dialog.listener.onConfirm();
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
