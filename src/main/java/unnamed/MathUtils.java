/*
 * Clamps an int or float into the closed range from lower to upper; for example, clamp(15, 0, 10)
 * returns 10 and clamp(-3, 0, 10) returns 0.
 */
package unnamed;

public class MathUtils {

    public static int clamp(int value, int lower, int upper) {
        if (value < lower) {
            return lower;
        }
        if (value > upper) {
            return upper;
        }

        return value;
    }

    static float clamp(float value, float lower, float upper) {
        if (value < lower) {
            return lower;
        }
        if (value > upper) {
            return upper;
        }

        return value;
    }
}
