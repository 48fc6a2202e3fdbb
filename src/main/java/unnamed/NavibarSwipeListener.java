/*
 * Maps swipe gestures on the home screen to the slide splash drawer. An open swipe opens the left
 * drawer and hides the current channel fragment; a close swipe asks the activity to close the
 * splash.
 */
package unnamed;

import android.view.Gravity;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.SwipeListenerView;

public class NavibarSwipeListener implements SwipeListenerView.SwipeListener {
    final NavibarHomeActivity activity;

    public NavibarSwipeListener(NavibarHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeOpen() {
        NavibarHomeActivity.getDrawerLayout(activity).openDrawer(Gravity.LEFT);
        // The channels fragment can be null here, and then only the drawer is opened.
        if (NavibarHomeActivity.getChannelsFragment(activity) != null) {
            NavibarHomeActivity.getChannelsFragment(activity).setCurrentFragmentVisible(false);
        }
    }

    @Override
    public void onSwipeClose() {
        activity.closeSlideSplash();
    }
}
