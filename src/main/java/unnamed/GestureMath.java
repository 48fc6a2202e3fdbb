/*
 * Static geometry helpers for two-finger gestures: distance, midpoint and angle. It also formats a
 * count of seconds as clock text.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;

public class GestureMath {
    /**
     * Reads pointer indexes 0 and 1, so the event must hold at least two pointers.
     */
    public static float getPinchDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((dx * dx) + (dy * dy));
    }

    public static float getDistance(PointF point1, PointF point2) {
        float dx = point1.x - point2.x;
        float dy = point1.y - point2.y;
        return (float) Math.sqrt((dx * dx) + (dy * dy));
    }

    /**
     * Writes into the caller's PointF instead of returning a new one, so one instance can be
     * reused across events.
     */
    public static void getMidPoint(MotionEvent event, PointF result) {
        computeMidPoint(event.getX(0), event.getY(0), event.getX(1), event.getY(1), result);
    }

    public static void computeMidPoint(float x0, float y0, float x1, float y1,
                                       PointF result) {
        result.x = (x0 + x1) / 2;
        result.y = (y0 + y1) / 2;
    }

    public static float getAngleBetween(PointF point1, PointF point2) {
        return getAngle(point1.x, point1.y, point2.x, point2.y);
    }

    public static float getAngle(float xPos1, float yPos1, float xPos2, float yPos2) {
        // Returns the angle in radians from the first point to the second, in the range -π to π;
        // (0,0) to (0,1) gives π/2.
        return (float) Math.atan2(yPos2 - yPos1, xPos2 - xPos1);
    }

    /**
     * Returns null for zero or negative input. Under an hour the result is mm:ss, so 125 gives
     * "02:05". Otherwise it is hh:mm:ss: 3725 is 62 minutes and 5 seconds, which gives "01:02:05".
     */
    public static String formatDuration(int duration) {
        String durationStr = null;
        if (duration > 0) {
            int secs = duration % 60;
            int mins = duration / 60;
            if (mins < 60) {
                durationStr = String.format("%02d:%02d", mins, secs);
            } else {
                int hours = mins / 60;
                mins = mins % 60;
                durationStr = String.format("%02d:%02d:%02d", hours, mins, secs);
            }
        }
        return durationStr;
    }
}
