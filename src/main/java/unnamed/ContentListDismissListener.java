/*
 * Popup dismiss listener that holds a BookedChannelContentActivity and forwards each dismissal to
 * its onPopupDismissed, just as BookedChannelDismissListener does.
 */
package unnamed;

import android.widget.PopupWindow;

import com.wellatro.news.ui.lists.BookedChannelContentActivity;

public class ContentListDismissListener implements PopupWindow.OnDismissListener {
    final BookedChannelContentActivity activity;

    public ContentListDismissListener(BookedChannelContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        BookedChannelContentActivity.onPopupDismissed(activity);
    }
}
