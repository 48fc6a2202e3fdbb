/*
 * Forwards clicks in the big-picture prompt dialog to the callback it exposes through
 * BigPicPromptDialog.getCallback, wrapping each click in trace enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.dialog.BigPicPromptDialog;

@NBSInstrumented
public class BigPicClickListener implements View.OnClickListener {

  final BigPicPromptDialog dialog;

  public BigPicClickListener(BigPicPromptDialog dialog) {
    super();
    this.dialog = dialog;
  }

  /**
   * seeBeauty and open both call onShow, and close calls onDismiss. Any other id does nothing, and
   * the dialog is not dismissed here.
   */
  @Override
  public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);

    // With no callback the click is ignored, and the exit call still runs so every enter is paired
    // with an exit.
    if (BigPicPromptDialog.getCallback(dialog) == null) {
      NBSEventTraceEngine.onClickEventExit();
        return;
    }
    if (v.getId() == R.id.seeBeauty) {
      BigPicPromptDialog.getCallback(dialog).onShow(dialog);
    } else if (v.getId() == R.id.close) {
      BigPicPromptDialog.getCallback(dialog).onDismiss(dialog);
    } else if (v.getId() == R.id.open) {
      BigPicPromptDialog.getCallback(dialog).onShow(dialog);
    }
      NBSEventTraceEngine.onClickEventExit();
  }
}
