/*
 * Applies each frame of a color animation to one view's background.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.wellatro.news.ui.omni.NaviCategoryActivity;

public class BackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {
    final NaviCategoryActivity activity;
    final View targetView;

    public BackgroundColorListener(NaviCategoryActivity naviCategoryActivity, View view) {
        this.activity = naviCategoryActivity;
        this.targetView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // getAnimatedValue must return an Integer, as an int or ARGB animation does; any other
        // value type fails this cast.
        this.targetView.setBackgroundColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
