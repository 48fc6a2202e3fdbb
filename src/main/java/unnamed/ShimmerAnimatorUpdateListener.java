/*
 * On each animation frame, moves a shimmer mask by interpolating linearly between the from and to
 * points of the mask translation.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.wellatro.customwidgets.layout.ShimmerFrameLayout;

public class ShimmerAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShimmerFrameLayout layout;

    public ShimmerAnimatorUpdateListener(ShimmerFrameLayout layout) {
        this.layout = layout;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float ratio = ((Float) animation.getAnimatedValue()).floatValue();
        // The value is clamped to 0..1 so an overshooting interpolator never moves the mask past
        // its endpoints. For example, fromX -100, toX 300 and ratio 0.25 give -75 + 75 = 0.
        ratio = Math.max(0.0F, Math.min(1.0F, ratio));
        ShimmerFrameLayout.setMaskOffsetX(this.layout, (int) (ShimmerFrameLayout.getMaskTranslation(this.layout).fromX * (1.0F - ratio) + ShimmerFrameLayout.getMaskTranslation(this.layout).toX * ratio));
        ShimmerFrameLayout.setMaskOffsetY(this.layout, (int) (ShimmerFrameLayout.getMaskTranslation(this.layout).fromY * (1.0F - ratio) + ShimmerFrameLayout.getMaskTranslation(this.layout).toY * ratio));
    }
}
