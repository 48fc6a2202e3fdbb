/*
 * Re-applies the current context theme to the reason popup layout when a broadcast arrives.
 * showFeedbackPopup registers it, and FeedbackDismissListener unregisters it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

final class LayoutThemeReceiver extends BroadcastReceiver
{
  final LinearLayout layout;

  LayoutThemeReceiver(LinearLayout linearlayout)
  {
    layout = linearlayout;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    NightModeUtil.applyThemeAnimated(layout, context.getTheme(), false);
  }
}
