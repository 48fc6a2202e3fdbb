/*
 * Dismiss listener for the big-picture prompt dialog that keeps a reference to its builder and
 * takes no action when the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.ui.widgets.dialog.BigPicPromptDialog;

public class BigPicDismissListener implements DialogInterface.OnDismissListener {

  final BigPicPromptDialog.Builder listener;

  public BigPicDismissListener(BigPicPromptDialog.Builder listener) {
    super();
    this.listener = listener;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {

  }
}
