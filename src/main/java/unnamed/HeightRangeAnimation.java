package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class HeightRangeAnimation extends Animation {
    final int endHeight;
    final int startHeight;
    final View targetView;

    /**
     * The argument order is end height first, then start height.
     */
    HeightRangeAnimation(int endHeight, int startHeight, View v) {
        this.endHeight = endHeight;
        this.startHeight = startHeight;
        this.targetView = v;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The last frame uses endHeight exactly. Other frames truncate toward zero: from 0 to 100,
        // time 0.5 gives 50 and time 0.999 gives 99.
        int mHeight = interpolatedTime == 1.0F ? this.endHeight:(int)((float)(this.endHeight - this.startHeight) * interpolatedTime + (float)this.startHeight);
        android.view.ViewGroup.LayoutParams lp = this.targetView.getLayoutParams();
        lp.height = mHeight;
        this.targetView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
