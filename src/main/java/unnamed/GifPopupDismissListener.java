/*
 * Popup dismiss listener bound to a GifPlayerActivity. Its onDismiss runs no code, so dismissal
 * has no effect here.
 */
package unnamed;

import android.widget.PopupWindow;

import com.wellatro.news.ui.content.GifPlayerActivity;

public class GifPopupDismissListener implements PopupWindow.OnDismissListener {
    final GifPlayerActivity activity;

    public GifPopupDismissListener(GifPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
