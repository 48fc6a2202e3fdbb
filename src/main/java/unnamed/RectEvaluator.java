/*
 * Animator evaluator that blends two Rects edge by edge, moving each edge from the start value
 * toward the end value by the given fraction.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;

/**
 * 矩形插值器
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class RectEvaluator implements TypeEvaluator {
    private Rect reusableRect;

    @Override
    public Object evaluate(float fraction, Object startVal, Object endVal) {
        return interpolate(fraction, (Rect) startVal, (Rect) endVal);
    }

    public RectEvaluator() {

    }

    public Rect interpolate(float fraction, Rect ring1, Rect ring2) {
        Rect ring = null;
        int x0 = ring1.left;
        int x1 = ring2.left;
        // Each edge is start + (end − start) × fraction, cast to int and so truncated toward zero:
        // left 10 to 110 at 0.25 gives 35.
        int newLeft = x0 + (int) ((x1 - x0) * fraction);

        int y0 = ring1.top;
        int y1 = ring2.top;
        int newTop = y0 + (int) ((y1 - y0) * fraction);

        x0 = ring1.right;
        x1 = ring2.right;
        int newRight = x0 + (int) ((x1 - x0) * fraction);

        y0 = ring1.bottom;
        y1 = ring2.bottom;
        int newBottom = y0 + (int) ((y1 - y0) * fraction);

        // With reusableRect null, a new Rect is returned on each call. Otherwise that one instance
        // is overwritten and returned, so callers must copy it before the next evaluation.
        if (reusableRect == null) {
            ring = new Rect(newLeft, newTop, newRight, newBottom);
        } else {
            reusableRect.set(newLeft, newTop, newRight, newBottom);
            ring = reusableRect;
        }

        return ring;
    }
}
