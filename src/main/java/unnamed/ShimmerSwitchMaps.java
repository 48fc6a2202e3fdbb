/*
 * Lookup tables indexed by enum ordinal that give each ShimmerFrameLayout MaskAngle and MaskShape
 * constant a 1-based case number. For example, CW_90 maps to 2 and RADIAL to 2. An entry left at 0
 * matches no case.
 */
package unnamed;

import com.wellatro.customwidgets.layout.ShimmerFrameLayout;

/**
 * Ordinal-to-case tables for switches over ShimmerFrameLayout's enums.
 */
public class ShimmerSwitchMaps {
    /**
     * Sized from the enum's constant count when the class initializes, so every ordinal has a
     * slot.
     */
    public static final int[] MASK_ANGLE_CASES = new int[ShimmerFrameLayout.MaskAngle.values().length];
    public static final int[] MASK_SHAPE_CASES;

    static {
        // A constant missing at runtime is skipped
        try {
            MASK_ANGLE_CASES[ShimmerFrameLayout.MaskAngle.CW_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MASK_ANGLE_CASES[ShimmerFrameLayout.MaskAngle.CW_90.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MASK_ANGLE_CASES[ShimmerFrameLayout.MaskAngle.CW_180.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MASK_ANGLE_CASES[ShimmerFrameLayout.MaskAngle.CW_270.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Assigned inside the static block because a final field without an initializer must be
        // set there.
        MASK_SHAPE_CASES = new int[ShimmerFrameLayout.MaskShape.values().length];
        try {
            MASK_SHAPE_CASES[ShimmerFrameLayout.MaskShape.LINEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MASK_SHAPE_CASES[ShimmerFrameLayout.MaskShape.RADIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
