package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows the view's height linearly toward targetHeight, e.g. 150 px halfway to 300 px. The view
 * must already have layout params.
 */
public final class HeightAnimation extends Animation
{
  final View target;
  final int targetHeight;

  public HeightAnimation(View paramView, int paramInt)
  {
    target = paramView;
    targetHeight = paramInt;
  }

  @Override
  protected void applyTransformation(float paramFloat, Transformation paramTransformation)
  {
    ViewGroup.LayoutParams localLayoutParams = target.getLayoutParams();
    // wrap content once the animation has finished
    localLayoutParams.height = paramFloat == 1.0F ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(targetHeight * paramFloat);
    target.requestLayout();
  }

  @Override
  public boolean willChangeBounds()
  {
    return true;
  }
}
