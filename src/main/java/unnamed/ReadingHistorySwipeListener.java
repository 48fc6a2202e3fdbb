/*
 * Swipe listener for the reading history screen. Only a swipe to the previous item acts, calling
 * the activity's back handler with null; double clicks and next-item swipes are ignored.
 */
package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.settings.ReadingHistoryActivity;

public class ReadingHistorySwipeListener implements SwipableVerticalLinearLayout.OnSwipingListener {
    final ReadingHistoryActivity activity;

    public ReadingHistorySwipeListener(ReadingHistoryActivity readinghistoryactivity)
    {
        activity = readinghistoryactivity;
    }

    @Override
    public void onDoubleClicked()
    {
    }

    @Override
    public void showNextItem()
    {
    }

    @Override
    public void showPreviousItem()
    {
        activity.onBack(null);
    }
}
