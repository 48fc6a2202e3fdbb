/*
 * Swipe listener for the recommend-to-friend screen. A swipe to the previous item calls the
 * activity's back handler with null, while double clicks and next-item swipes do nothing.
 */
package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.settings.RecommendToFriendActivity;

public class RecommendSwipeListener implements SwipableVerticalLinearLayout.OnSwipingListener {
    final RecommendToFriendActivity activity;

    public RecommendSwipeListener(RecommendToFriendActivity recommendtofriendactivity)
    {
        activity = recommendtofriendactivity;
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
