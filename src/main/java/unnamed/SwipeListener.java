/*
 * Swipe listener for the profile page's root container; all three callbacks are empty, so double
 * taps and swipes there have no effect.
 */
package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;

class SwipeListener implements SwipableVerticalLinearLayout.OnSwipingListener {

    final ProfileFragment profile;

    SwipeListener(ProfileFragment aProfile) {
        profile = aProfile;
    }

    @Override
    public void onDoubleClicked() {
    }

    @Override
    public void showNextItem() {
    }

    @Override
    public void showPreviousItem() {
    }

}
