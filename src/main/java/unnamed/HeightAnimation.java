/*
 * Grows a view from zero height to a target height by rewriting its layout height on each frame.
 * For a 300 px target at interpolated time 0.5, the height is 150 px.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation
{
  final View target;
  final int targetHeight;

  public HeightAnimation(View view, int height)
  {
    target = view;
    targetHeight = height;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t)
  {
    ViewGroup.LayoutParams params = target.getLayoutParams();
    // wrap content once the animation has finished
    params.height = interpolatedTime == 1.0F ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(targetHeight * interpolatedTime);
    target.requestLayout();
  }

  @Override
  public boolean willChangeBounds()
  {
    return true;
  }
}
