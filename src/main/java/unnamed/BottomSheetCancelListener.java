/*
 * Click listener that cancels a bottom sheet dialog, with the handling wrapped in click-trace
 * enter and exit calls.
 */
package unnamed;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BottomSheetCancelListener implements View.OnClickListener {

  final BottomSheetDialog dialog;

  public BottomSheetCancelListener(BottomSheetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // Cancels only when the dialog is cancelable, showing and set to close on outside touches;
    // otherwise the click only passes through the trace calls.
    if (dialog.mCancelable && dialog.isShowing() && dialog.shouldWindowCloseOnTouchOutside()) {
      dialog.cancel();
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
