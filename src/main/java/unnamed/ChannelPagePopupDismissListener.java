package unnamed;

import android.widget.PopupWindow;

import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;

public class ChannelPagePopupDismissListener implements PopupWindow.OnDismissListener {
    final ChannelPageActivity activity;

    public ChannelPagePopupDismissListener(ChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Removes the background mask whenever the popup closes, however it was dismissed.
        this.activity.removeBgMask();
    }
}
