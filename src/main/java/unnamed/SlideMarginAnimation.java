/*
 * Slides a view in or out of a LinearLayout by animating its bottom margin. The margin moves from
 * its current value to 0 when showing, or to minus the layout height when hiding. The view is made
 * visible at construction when showing, and set to gone at the end when hiding.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class SlideMarginAnimation extends Animation {

    public static final String TAG = SlideMarginAnimation.class.getSimpleName();

    private View view;

    private int startMargin;
    private int endMargin;

    private boolean show;
    private boolean ended = false;

    private boolean animating;

    private LinearLayout.LayoutParams layoutParams;

    public SlideMarginAnimation(View v, int duration, boolean show) {
        setDuration(duration);
        view = v;
        // The cast runs at construction, so the view's params must be LinearLayout params or the
        // constructor throws ClassCastException.
        layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        this.show = show;

        startMargin = layoutParams.bottomMargin;
        if (this.show) {
            endMargin = 0;
            view.setVisibility(View.VISIBLE);
        } else {
            // Hiding pulls the bottom margin down by the params height: with height 120 and margin
            // 0, the margin moves to -120.
            endMargin = -layoutParams.height;
        }
        // When the margin already equals the target, applyTransformation does nothing, so hiding
        // leaves the visibility unchanged.
        if (endMargin == startMargin) {
            animating = false;
        } else {
            animating = true;
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (animating) {
            if (interpolatedTime < 1) {
                // The margin is linear in interpolated time: going from 0 to -120, t = 0.5 gives
                // -60.
                layoutParams.bottomMargin = startMargin + (int) ((endMargin - startMargin) * interpolatedTime);
                log("applyTransformation: bottomMargin" + layoutParams.bottomMargin);
                view.requestLayout();
            } else if (!ended) {
                log("applyTransformation: marginend" + endMargin);
                layoutParams.bottomMargin = endMargin;
                view.requestLayout();
                if (!show)
                    view.setVisibility(View.GONE);
                ended = true;
            }
        }
    }

    private void log(String msg) {
        if (LogHelper.getLevel() <= Log.VERBOSE) {
            Log.d(TAG, msg);
        }
    }

}
