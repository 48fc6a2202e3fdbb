/*
 * Static helper that hands a view group and an optional animation to one implementation, chosen
 * once by API level when the class loads.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public class ViewGroupHelper {
    private static ItemBinder impl;

    // Pick the implementation matching the running API level
    static {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            impl = new SceneTransitionApi14();
        } else {
            impl = new BeginDelayedTransitionStrategy();
        }
    }

    public static void apply(ViewGroup viewGroup, AnimationBase animationBase) {
        // A null animation is passed on as null instead of being dereferenced.
        impl.bindView(viewGroup, animationBase == null ? null : animationBase.impl);
    }
}
