/*
 * Moves an image view's position linearly to a target over 100 ms. The first update records the
 * start position, and each step is reported to a PositionListener. update returns true until the
 * duration has passed, then reports the exact target and returns false.
 */
package unnamed;

import com.wellatro.news.ui.pinch2zoom.GestureImageView;

public class TranslateAnimator implements GestureAnimator {

    private PositionListener listener;
    private float targetX;
    private float targetY;
    private float startY;
    private float startX;

    private long durationMs = 100L;
    private long elapsedMs = 0;
    private boolean started = true;


    @Override
    public boolean update(GestureImageView view, long elapsedMs) {
        boolean more = false;
        // Elapsed time is added on every call. Once it reaches 100 ms, each later update reports
        // the target again and returns false, because nothing here resets it.
        this.elapsedMs += elapsedMs;
        if (started) {
            started = false;
            startX = view.getImageX();
            startY = view.getImageY();
        }
        if (this.elapsedMs < durationMs) {
            // Example: start x 0, target x 50 and 40 ms elapsed give progress 0.4 and x 20.
            float progress = this.elapsedMs / (float) durationMs;
            float currentX = startX + (targetX - startX) * progress;
            float currentY = startY + (targetY - startY) * progress;
            if (listener != null) {
                listener.onPositionChanged(currentX, currentY);
            }
            more = true;
        } else {
            if (listener != null) {
                listener.onPositionChanged(targetX, targetY);
            }
        }
        return more;
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    public void setTargetX(float targetX) {
        this.targetX = targetX;
    }

    public void setTargetY(float targetY) {
        this.targetY = targetY;
    }
}
