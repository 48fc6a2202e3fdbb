/*
 * Maps swipes on the social-binding layout to navigation. A swipe toward the previous item calls
 * the activity's onBack with a null view. A swipe toward the next item and a double click do
 * nothing.
 */
package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.settings.BindSocialActivity;

public class BindSocialSwipeListener implements SwipableVerticalLinearLayout.OnSwipingListener {

    final BindSocialActivity activity;

    public BindSocialSwipeListener(final BindSocialActivity target) {
        activity = target;
    }

    @Override
    public void showPreviousItem() {
        this.activity.onBack(null);
    }

    @Override
    public void showNextItem() {

    }

    @Override
    public void onDoubleClicked() {

    }
}
