package unnamed;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

/**
 * Holds the rotation at its current angle while {@code owner.timing} is set,
 * by shifting the start time in getTransformation(...).
 */
class SyncedRotateAnimation extends RotateAnimation {
  final AudioViewHolder owner;

  SyncedRotateAnimation(AudioViewHolder owner, float fromDegrees, float toDegrees,
                        int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
    super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
    this.owner = owner;
  }

  @Override
  public boolean getTransformation(long currentTime, Transformation outTransformation) {
    // While timing and no elapsed time is stored yet, record how far the rotation has run;
    // pausedAt 0 means nothing is recorded.
    if (owner.timing && owner.pausedAt == 0) {
      owner.pausedAt = currentTime - getStartTime();
    }
    // Keep the start time pausedAt behind currentTime, so elapsed time stays fixed; with pausedAt
    // 400 every frame draws the 400 ms angle.
    if (owner.timing) {
      setStartTime(currentTime - owner.pausedAt);
    }
    return super.getTransformation(currentTime, outTransformation);
  }
}
