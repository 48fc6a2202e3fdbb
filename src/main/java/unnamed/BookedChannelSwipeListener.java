/*
 * Swipe listener for the booked-channel screen. A swipe toward the previous item calls the
 * activity's onBack with no view; next-item swipes and double clicks do nothing.
 */
package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;

public class BookedChannelSwipeListener implements SwipableVerticalLinearLayout.OnSwipingListener {
    final BookedChannelContentActivity activity;

    public BookedChannelSwipeListener(BookedChannelContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showPreviousItem() {
        activity.onBack(null);
    }

    @Override
    public void showNextItem() {
    }

    @Override
    public void onDoubleClicked() {
    }
}
