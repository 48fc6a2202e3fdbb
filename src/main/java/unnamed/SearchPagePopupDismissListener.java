package unnamed;

import android.widget.PopupWindow;

import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;

public class SearchPagePopupDismissListener implements PopupWindow.OnDismissListener {
    final ChannelPageActivity activity;

    public SearchPagePopupDismissListener(ChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Removes the background mask whenever this popup closes, whatever caused it.
        this.activity.removeBgMask();
    }
}
