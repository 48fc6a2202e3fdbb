/*
 * Dismiss handler for the no-reason popup. It notifies the callback if there is one, then
 * unregisters the receiver it was given through ReceiverRegistry.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.widget.PopupWindow;

final class NoReasonDismissListener implements PopupWindow.OnDismissListener
{
  final FeedbackPopup.FeedbackCallback callback;
  final Context context;
  final BroadcastReceiver receiver;

  NoReasonDismissListener(FeedbackPopup.FeedbackCallback paramFeedbackCallback, Context paramContext, BroadcastReceiver paramBroadcastReceiver)
  {
    callback = paramFeedbackCallback;
    context = paramContext;
    receiver = paramBroadcastReceiver;
  }

  @Override
  public void onDismiss()
  {
    if (callback != null)
      callback.onDismissed();
    ReceiverRegistry.unregisterNightModeReceiver(context, receiver);
  }
}
