/*
 * Turns a swipe to the previous item into the activity's back navigation; next-item swipes and
 * double clicks are left empty.
 */
package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.lists.ContentListActivity;

public class SwipeNavigationListener implements SwipableVerticalLinearLayout.OnSwipingListener {
    final ContentListActivity activity;

    public SwipeNavigationListener(ContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showPreviousItem() {
        activity.onBackPressed();
    }

    @Override
    public void showNextItem() {

    }

    @Override
    public void onDoubleClicked() {

    }
}
