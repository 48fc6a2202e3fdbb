/*
 * Turns swipes on a SwipableVerticalLinearLayout into navigation for the group channel list edit
 * activity: a swipe to the previous item runs the activity's back handling, while next-item swipes
 * and double clicks are ignored.
 */
package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

public class GroupEditSwipeListener implements SwipableVerticalLinearLayout.OnSwipingListener {
    final GroupChannelListEditActivity activity;

    public GroupEditSwipeListener(GroupChannelListEditActivity activity) {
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
