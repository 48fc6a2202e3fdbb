/*
 * Passes a cancel click in the folder rename dialog to the dialog's listener; the dialog itself is
 * not dismissed here.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.widgets.dialog.FavoriteFolderRenameDialog;

@NBSInstrumented
public class FolderRenameCancelListener implements View.OnClickListener {

  final FavoriteFolderRenameDialog dialog;

  public FolderRenameCancelListener(FavoriteFolderRenameDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // With no listener set, the click only records its trace events.
    if (dialog.listener != null) {
      dialog.listener.onCancel();
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
