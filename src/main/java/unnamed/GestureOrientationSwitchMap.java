/*
 * Maps each GestureSeekBar.Orientation ordinal to a switch case number: HORIZONTAL to 1, VERTICAL
 * to 2, and any other ordinal to 0.
 */
package unnamed;

import com.wellatro.video.GestureSeekBar;

public class GestureOrientationSwitchMap {

    public static final int[] $SwitchMap$com$wellatro$video$GestureSeekBar$Orientation =
            new int[GestureSeekBar.Orientation.values().length];

    static {
        // Each store has its own try, so a constant that is missing at runtime leaves its slot at
        // 0.
        try {
            $SwitchMap$com$wellatro$video$GestureSeekBar$Orientation[GestureSeekBar.Orientation.HORIZONTAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$wellatro$video$GestureSeekBar$Orientation[GestureSeekBar.Orientation.VERTICAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }

}
