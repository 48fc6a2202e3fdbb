/*
 * Reacts to swipes on the fragment's root layout. Swiping to the previous item finishes the host
 * activity when it is a UserFriendActivity, sliding it out to the right. Double clicks and
 * next-item swipes do nothing.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;

class SwipeCloseListener implements SwipableVerticalLinearLayout.OnSwipingListener {
    final FollowFragment fragment;

    SwipeCloseListener(FollowFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDoubleClicked() {

    }

    @Override
    public void showNextItem() {

    }

    @Override
    public void showPreviousItem() {
        Activity activity = fragment.getActivity();
        if(activity instanceof UserFriendActivity) {
            // Skipped once the activity is finishing, so repeated swipe callbacks do not call
            // finish again. The transition override follows finish to set the slide-out exit.
            if (!activity.isFinishing()) {
                ((UserFriendActivity)activity).finish();

                ((UserFriendActivity)activity).overridePendingTransition(0, R.anim.slide_out_right);
            }
        }
    }
}
