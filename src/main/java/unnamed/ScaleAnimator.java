/*
 * Animates an image view's scale and position toward a target over 200 ms, driven by repeated
 * update calls with the elapsed time. The first update after construction or reset records the
 * view's current position and scale and works out the total change. Each update interpolates
 * linearly, passes the values to the TransformListener and returns true while more frames are
 * needed. The last update applies the exact end values and calls onComplete.
 */
package unnamed;

import android.graphics.PointF;

import com.wellatro.news.ui.pinch2zoom.GestureImageView;

public class ScaleAnimator implements GestureAnimator {
    private TransformListener listener;
    /**
     * A multiplier of the current scale, not an absolute scale: 2 doubles whatever scale the view
     * has at the start.
     */
    private float targetScale;
    private float focusX;
    private float focusY;
    private long durationMs = 200L;
    private long elapsedMs = 0;
    private boolean started = true;
    private float startScale;
    private float startX;
    private float startY;
    private float deltaX;
    private float deltaY;
    private float deltaScale;


    @Override
    public boolean update(GestureImageView view, long elapsedMs) {
        boolean more = false;
        if (started) {
            started = false;
            startX = view.getImageX();
            startY = view.getImageY();
            startScale = view.getScale();
            // Example: start scale 1.5 and target 2 give deltaScale 1.5, so the animation ends at
            // 3.
            deltaScale = (startScale * targetScale) - startScale;
            // When zooming in, the image position moves away from the focus point along the same
            // angle, by targetScale times its distance. With focus (100,100), image at (200,100)
            // and target 2, the end is (300,100) and deltaX is 100.
            if (deltaScale > 0) {
                TwoFingerGesture gesture = new TwoFingerGesture();
                gesture.setStartPoint(new PointF(focusX, focusY));
                gesture.setEndPoint(new PointF(startX, startY));
                gesture.updateAngle();
                gesture.distance = gesture.updateDistance() * targetScale;
                gesture.updateEndPoint();
                deltaX = gesture.endPoint.x - startX;
                deltaY = gesture.endPoint.y - startY;
            } else {
                // When zooming out or keeping the same scale, the image position moves to the
                // view's center.
                deltaX = view.getCenterX() - startX;
                deltaY = view.getCenterY() - startY;
            }
        }
        this.elapsedMs += elapsedMs;
        // Progress is the total elapsed time over 200 ms, so 50 ms of updates gives 0.25.
        float progress = this.elapsedMs / (float) durationMs;
        if (progress < 1f) {
            // A call with zero elapsed time reports nothing but still asks for another frame.
            if (progress > 0) {
                float scale = startScale + progress * deltaScale;
                float currentX = startX + deltaX * progress;
                float currentY = startY + deltaY * progress;
                if (listener != null) {
                    listener.onTransform(scale, currentX, currentY);
                }
            }
            more = true;
        } else {
            // Final frame: uses the full deltas so rounding in progress cannot leave the image
            // short of its target.
            float scale = startScale + deltaScale;
            float currentX = startX + deltaX;
            float currentY = startY + deltaY;
            if (listener != null) {
                listener.onTransform(scale, currentX, currentY);
                listener.onComplete();
            }
        }
        return more;
    }

    /**
     * Call before reusing the animator. Otherwise the old start values and deltas are kept, and
     * the elapsed time is already past 200 ms, so the next update jumps straight to the old end
     * values.
     */
    public void reset() {
        started = true;
        elapsedMs = 0;
    }

    public void setTargetScale(float targetScale) {
        this.targetScale = targetScale;
    }

    public void setFocusX(float focusX) {
        this.focusX = focusX;
    }

    public void setFocusY(float focusY) {
        this.focusY = focusY;
    }

    public void setListener(TransformListener listener) {
        this.listener = listener;
    }
}
