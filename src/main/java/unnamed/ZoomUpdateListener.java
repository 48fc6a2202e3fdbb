/*
 * Copies each animated value into the network scale view's progress. The Float cast requires a
 * float-valued animator, such as one built with ValueAnimator.ofFloat.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

public class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final YdNetworkSampledScaleView view;

    public ZoomUpdateListener(YdNetworkSampledScaleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        YdNetworkSampledScaleView.setProgress(view, value);
    }
}
