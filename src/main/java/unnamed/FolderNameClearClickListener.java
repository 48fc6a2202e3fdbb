package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.widgets.dialog.FavoriteFolderRenameDialog;

@NBSInstrumented
public class FolderNameClearClickListener implements View.OnClickListener {

  final FavoriteFolderRenameDialog dialog;
  final View view;

  public FolderNameClearClickListener(FavoriteFolderRenameDialog dialog,
                                 View view) {
    super();
    this.dialog = dialog;
    this.view = view;
  }

  /**
   * Clears the input and hides the captured view together. When nameInput is null, neither
   * happens.
   */
  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (dialog.nameInput != null) {
      dialog.nameInput.setText("");
      view.setVisibility(View.GONE);
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
