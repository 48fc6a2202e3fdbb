/*
 * Fixed layout data for a pattern display: two arrays of points tagged with type 0 or 1, five
 * drawable ids, a spacing value, a scale ratio and a 1080 by 1350 design size. Every getter
 * returns the stored array or a constant; arrays are returned directly, so a caller that edits one
 * changes it for this instance.
 */
package unnamed;

import android.graphics.Point;

import com.wellatro.news.R;

public class PatternConfig {

    /**
     * Each point has type 0 or 1; the primary set holds five of each, the secondary set three of
     * type 0 and two of type 1.
     */
    private PatternPoint[] primaryPoints = {
            new PatternPoint(new Point(123, 138), 0),
            new PatternPoint(new Point(39, 495), 0),
            new PatternPoint(new Point(101, 819), 0),
            new PatternPoint(new Point(366, 366), 0),
            new PatternPoint(new Point(387, 1005), 0),

            new PatternPoint(new Point(327, 48), 1),
            new PatternPoint(new Point(57, 267), 1),
            new PatternPoint(new Point(45, 600), 1),
            new PatternPoint(new Point(78, 951), 1),
            new PatternPoint(new Point(378, 684), 1),
    };
    private PatternPoint[] secondaryPoints = {
            new PatternPoint(new Point(365, 54), 0),
            new PatternPoint(new Point(54, 390), 0),
            new PatternPoint(new Point(195, 1170), 0),

            new PatternPoint(new Point(111, 99), 1),
            new PatternPoint(new Point(48, 882), 1),
    };

    /**
     * Icon ids are listed in the order 1, 3, 5, 2, 4, not numerically.
     */
    private int[] patternIcons = {
            R.drawable.pattern_1,
            R.drawable.pattern_3,
            R.drawable.pattern_5,
            R.drawable.pattern_2,
            R.drawable.pattern_4
    };

    public PatternPoint[] getPrimaryPoints() {
        return primaryPoints;
    }

    public PatternPoint[] getSecondaryPoints() {
        return secondaryPoints;
    }

    public int[] getPatternIcons() {
        return patternIcons;
    }

    public int getPatternSpacing() {
        return 264;
    }

    public float getScaleRatio() {
        // Multiplying by 1.0F forces float division: 171 / 132 gives about 1.295 instead of the
        // integer 1.
        return 171 * 1.0F / 132;
    }

    public int getDesignHeight() {
        return 1350;
    }

    public int getDesignWidth() {
        return 1080;
    }
}
