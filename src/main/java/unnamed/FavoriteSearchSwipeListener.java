/*
 * Treats a swipe toward the previous item on the favorite-search layout as a back press. Swipes
 * toward the next item and double clicks are ignored.
 */
package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.settings.FavoriteSearchActivity;

public class FavoriteSearchSwipeListener implements SwipableVerticalLinearLayout.OnSwipingListener {

    final FavoriteSearchActivity activity;

    public FavoriteSearchSwipeListener(final FavoriteSearchActivity target) {
        activity = target;
    }

    @Override
    public void showPreviousItem() {
        this.activity.onBackPressed();
    }

    @Override
    public void showNextItem() {

    }

    @Override
    public void onDoubleClicked() {

    }
}
