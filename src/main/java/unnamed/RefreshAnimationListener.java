package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.wellatro.news.ui.navibar.HomeBottomTabViewV2;

/**
 * Keeps the home tab's refresh icon spinning: each turn that ends while the view still holds the
 * animation (a pull to refresh is under way) starts the next one.
 */
public class RefreshAnimationListener implements Animation.AnimationListener {
    final HomeBottomTabViewV2 tabView;
    final View view;

    public RefreshAnimationListener(HomeBottomTabViewV2 tabView, View view) {
        this.tabView = tabView;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view.getAnimation() == animation) {
            view.startAnimation(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
