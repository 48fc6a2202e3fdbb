/*
 * Keeps the navigation drawer's lock mode in step with its open state and runs activity calls on
 * open and close; slide and state changes are ignored.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.wellatro.news.ui.omni.NaviCategoryActivity;

public class NaviDrawerListener implements DrawerLayout.DrawerListener {
    final NaviCategoryActivity activity;

    public NaviDrawerListener(NaviCategoryActivity naviCategoryActivity) {
        this.activity = naviCategoryActivity;
    }

    @Override
    public void onDrawerSlide(View view, float f) {
    }

    @Override
    public void onDrawerOpened(View view) {
        // Opening releases the lock. When d reports true, notifyDataSetChanged runs on e's result
        // and a is then called with false.
        NaviCategoryActivity.c(this.activity).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        if (NaviCategoryActivity.d(this.activity)) {
            NaviCategoryActivity.e(this.activity).notifyDataSetChanged();
            NaviCategoryActivity.a(this.activity, false);
        }
    }

    @Override
    public void onDrawerClosed(View view) {
        // Closing makes these three activity calls in this order before it locks the drawer.
        NaviCategoryActivity.f(this.activity).a(false);
        NaviCategoryActivity.b(this.activity, false);
        NaviCategoryActivity.g(this.activity);
        // The drawer stays closed and cannot be opened by swipe.
        NaviCategoryActivity.c(this.activity).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int i) {
    }
}
