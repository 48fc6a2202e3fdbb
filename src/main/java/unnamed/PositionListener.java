/*
 * Receives each position step that TranslateAnimator computes while it moves an image.
 */
package unnamed;

public interface PositionListener {
    void onPositionChanged(float newX, float newY);
}
