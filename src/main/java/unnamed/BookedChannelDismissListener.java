/*
 * Popup dismiss listener that passes each dismissal to
 * BookedChannelContentActivity.onPopupDismissed for the held activity; it keeps no state of its
 * own.
 */
package unnamed;

import android.widget.PopupWindow;

import com.wellatro.news.ui.lists.BookedChannelContentActivity;

public class BookedChannelDismissListener implements PopupWindow.OnDismissListener {
    final BookedChannelContentActivity activity;

    public BookedChannelDismissListener(BookedChannelContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        BookedChannelContentActivity.onPopupDismissed(activity);
    }
}
