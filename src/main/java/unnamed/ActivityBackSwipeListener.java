/*
 * Maps swipe gestures on a SwipableVerticalLinearLayout to the edit-group activity: a swipe to the
 * previous item acts like the back button, while the next-item and double-click gestures are
 * ignored.
 */
package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.explore.EditAppGroupActivity;

public class ActivityBackSwipeListener implements SwipableVerticalLinearLayout.OnSwipingListener {
  final EditAppGroupActivity activity;

  public ActivityBackSwipeListener(EditAppGroupActivity activity) {
    this.activity = activity;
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
