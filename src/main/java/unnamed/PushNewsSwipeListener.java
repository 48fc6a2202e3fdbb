/*
 * Swipe listener for the push news list. A swipe toward the previous item calls the activity's
 * back handling with a null argument; double clicks and next-item swipes do nothing.
 */
package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.settings.PushNewsListActivity;

public class PushNewsSwipeListener implements SwipableVerticalLinearLayout.OnSwipingListener {
    final PushNewsListActivity activity;

    public PushNewsSwipeListener(PushNewsListActivity pushnewslistactivity)
    {
        activity = pushnewslistactivity;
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
