/*
 * Animation that applies no transform itself; it passes each frame's interpolated time to the
 * drawable's setProgress.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressAnimation extends Animation {
    final CircleLoadingDrawable drawable;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        this.drawable.setProgress(interpolatedTime);
    }

    ProgressAnimation(CircleLoadingDrawable drawable) {
        this.drawable = drawable;
    }
}
