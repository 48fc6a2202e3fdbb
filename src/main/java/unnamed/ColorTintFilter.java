package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Paints a drawable's shape in one colour, keeping its transparency.
 */
public class ColorTintFilter extends PorterDuffColorFilter {
    public ColorTintFilter(int color) {
        super(color, PorterDuff.Mode.SRC_IN);
    }
}
