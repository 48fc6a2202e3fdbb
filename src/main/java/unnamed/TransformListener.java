/*
 * Receives each interpolated scale and position from ScaleAnimator, then onComplete after the
 * final values.
 */
package unnamed;

public interface TransformListener {
    void onTransform(float newScale, float newX, float newY);

    void onComplete();
}
