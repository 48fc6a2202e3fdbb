/*
 * Relays invalidate and schedule requests from a wrapped drawable to the WrapperDrawable that
 * holds it, so the wrapper's own host redraws or runs the posted frames; the who argument is
 * ignored and the wrapper is always the target.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class DrawableCallbackForwarder implements Drawable.Callback {

  final WrapperDrawable drawable;


  DrawableCallbackForwarder(WrapperDrawable drawable) {
    this.drawable = drawable;
  }

  @Override
  public void invalidateDrawable(Drawable who) {
    drawable.invalidateSelf();
  }

  @Override
  public void scheduleDrawable(Drawable who, Runnable what, long when) {
    drawable.scheduleSelf(what, when);
  }

  @Override
  public void unscheduleDrawable(Drawable who, Runnable what) {
    drawable.unscheduleSelf(what);
  }
}
