/*
 * Holds a point together with an integer type and an int selection value that starts at 0.
 */
package unnamed;

import android.graphics.Point;

public class PatternPoint {
    private Point point;
    private int type;
    private int selected;
    PatternPoint(Point point, int type)
    {
        this.point = point;
        this.type = type;
        selected = 0;
    }

    public Point getPoint() {
        return point;
    }

    public int getType() {
        return type;
    }

    public int isSelected() {
        return selected;
    }
}
