/*
 * Confirm-button handler for the no-reason popup: it closes the popup and reports an unsuccessful
 * submission.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NoReasonCloseListener
  implements View.OnClickListener
{
  final FeedbackPopup.FeedbackCallback callback;
  final PopupWindow popup;

  NoReasonCloseListener(PopupWindow paramPopupWindow, FeedbackPopup.FeedbackCallback paramFeedbackCallback)
  {
    popup = paramPopupWindow;
    callback = paramFeedbackCallback;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    popup.dismiss();
    // The callback is called without a null check, so it must not be null here. onDismissed
    // arrives separately through NoReasonDismissListener.
    callback.onSubmitted(false);
    NBSEventTraceEngine.onClickEventExit();
  }
}
