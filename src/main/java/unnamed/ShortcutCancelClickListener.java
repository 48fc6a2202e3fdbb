/*
 * Handles the cancel button of the shortcut prompt: it tells the listener onNo if one is set, then
 * dismisses the dialog in either case.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.widgets.dialog.CreateShortcutPromptDialog;

@NBSInstrumented
public class ShortcutCancelClickListener implements View.OnClickListener {

  final CreateShortcutPromptDialog dialog;

  public ShortcutCancelClickListener(CreateShortcutPromptDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (dialog.listener != null) {
      dialog.listener.onNo();
    }
    // Dismissal comes after the callback, so the listener runs while the dialog is still showing.
    dialog.dismiss();
    NBSEventTraceEngine.onClickEventExit();
  }
}
