/*
 * Holds a pair of points plus a distance and an angle in radians from start to end. Both can be
 * measured from the points. Or they can be set and then used by updateEndPoint to place the end
 * relative to the start, which is how ScaleAnimator scales an offset about a focus.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;

public class TwoFingerGesture {
    public final PointF startPoint = new PointF();
    public final PointF endPoint = new PointF();
    public float distance;
    public float angle;

    /**
     * Uses the stored angle and distance, so both must be set first. Start (0,0), angle 0 and
     * distance 5 give end (5,0).
     */
    public void updateEndPoint() {
        endPoint.x = (float) Math.cos(angle) * distance + startPoint.x;
        endPoint.y = (float) Math.sin(angle) * distance + startPoint.y;
    }

    /**
     * Copies the coordinates into the final field, so the caller's PointF is not kept and can be
     * reused.
     */
    public void setStartPoint(PointF startPoint) {
        this.startPoint.x = startPoint.x;
        this.startPoint.y = startPoint.y;
    }

    public void setEndPoint(PointF endPoint) {
        this.endPoint.x = endPoint.x;
        this.endPoint.y = endPoint.y;
    }

    public void setPointers(MotionEvent event) {
        startPoint.x = event.getX(0);
        startPoint.y = event.getY(0);
        endPoint.x = event.getX(1);
        endPoint.y = event.getY(1);
    }

    public float updateDistance() {
        distance = GestureMath.getDistance(startPoint, endPoint);
        return distance;
    }

    public float updateAngle() {
        angle = GestureMath.getAngleBetween(startPoint, endPoint);
        return angle;
    }
}
