/*
 * Swipe listener for the city screen where only a swipe to the previous item does anything. It
 * calls the activity's onBack with a null view, just as the back control would.
 */
package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.settings.ResetCityActivity;

public class ResetCitySwipeListener implements SwipableVerticalLinearLayout.OnSwipingListener {

    final ResetCityActivity activity;

    public ResetCitySwipeListener(ResetCityActivity resetcityactivity) {
        activity = resetcityactivity;
    }

    @Override
    public void onDoubleClicked() {
    }

    @Override
    public void showNextItem() {
    }

    @Override
    public void showPreviousItem() {
        ResetCityActivity resetcityactivity = activity;
        android.view.View view = null;
        resetcityactivity.onBack(view);
    }
}
