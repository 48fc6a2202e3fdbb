/*
 * Base view holder that can repaint its whole item view with either the reply background or the
 * panel background. The night-mode preference is checked on each call, so the colour always
 * follows the current mode.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.wellatro.news.R;

public abstract class HighlightableHolder extends PlaceholderViewHolder {

  private View container;
  private int replyBgColor, panelBgColor;

  public HighlightableHolder(View v) {
    super(v);
    // The item view itself is the container that gets repainted.
    container = v;
    // These colours are read once here, but the apply methods below look the colours up again on
    // every call.
    replyBgColor = v.getResources().getColor(R.color.comment_reply_bg);
    panelBgColor = v.getResources().getColor(R.color.panel_bg);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void applyReplyBackground() {
    // The night-mode state is read at call time, so calling this again after a mode switch picks
    // the right colour.
    int bgColor = NightModePrefs.getInstance().isNightMode() ? itemView.getResources().getColor(
        R.color.comment_reply_bg_nt) : itemView.getResources().getColor(
        R.color.comment_reply_bg);
    container.setBackgroundColor(bgColor);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void applyPanelBackground() {

    int bgColor = NightModePrefs.getInstance().isNightMode() ? itemView.getResources().getColor(
            R.color.panel_bg_nt) : itemView.getResources().getColor(
            R.color.panel_bg);
    container.setBackgroundColor(bgColor);
  }

}
