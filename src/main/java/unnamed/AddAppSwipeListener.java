/*
 * Swipe callbacks for the add-app screen's vertical layout. Only a swipe to the previous item does
 * anything: it closes the screen through the activity's onBack. Double clicks and swipes to the
 * next item are ignored.
 */
package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.app.AddAppActivity;

public class AddAppSwipeListener implements SwipableVerticalLinearLayout.OnSwipingListener {
    final AddAppActivity activity;

    public AddAppSwipeListener(AddAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoubleClicked() {
    }

    @Override
    public void showNextItem() {
    }

    @Override
    public void showPreviousItem() {
        activity.onBack();
    }
}
