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
        // Lock mode 0 unlocks the drawer.
        NaviCategoryActivity.c(this.activity).setDrawerLockMode(0);
        // The refresh runs only while d() is set, and the flag is cleared so later calls skip it.
        if (NaviCategoryActivity.d(this.activity)) {
            NaviCategoryActivity.e(this.activity).notifyDataSetChanged();
            NaviCategoryActivity.a(this.activity, false);
        }
    }

    @Override
    public void onDrawerClosed(View view) {
        NaviCategoryActivity.f(this.activity).a(false);
        NaviCategoryActivity.b(this.activity, false);
        NaviCategoryActivity.g(this.activity);
        // Lock mode 1 keeps the drawer closed and blocks opening by swipe.
        NaviCategoryActivity.c(this.activity).setDrawerLockMode(1);
    }

    @Override
    public void onDrawerStateChanged(int i) {
    }
}
