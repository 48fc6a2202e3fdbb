/*
 * Shows the bottom bar's highlight once an animation passes a fraction threshold stored on the
 * bar.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;

public class ThresholdHighlightListener implements ValueAnimator.AnimatorUpdateListener {
    private final float threshold;
    final NewsActivity activity;

    public ThresholdHighlightListener(NewsActivity newsActivity) {
        activity = newsActivity;
        // The bar must carry a Float under tag_threshold before this is built, and the value is
        // fixed at construction.
        threshold = (Float) NewsActivity.getBottomBar(activity).getTag(R.id.tag_threshold);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The highlight flag is read from the bar's tag on every frame, so it can change while the
        // animation runs. Past the threshold, showHighlight is called on each frame.
        boolean highlight = (Boolean) NewsActivity.getBottomBar(activity).getTag(R.id.tag_highlight);
        if (highlight && animation.getAnimatedFraction() >= threshold) {
            NewsActivity.getBottomBar(activity).showHighlight();
        }
    }
}
