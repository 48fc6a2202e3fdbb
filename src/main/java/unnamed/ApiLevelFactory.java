/*
 * Supplies a ValueAnimatorWrapper whose backend depends on the running API level:
 * ValueAnimatorBackend from HONEYCOMB_MR1 (API 12) upward, AnimatorEngine on older devices.
 */
package unnamed;

import android.os.Build;

final class ApiLevelFactory implements ValueAnimatorWrapper.AnimatorProvider {
    @Override
    public ValueAnimatorWrapper createAnimator() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return new ValueAnimatorWrapper(new ValueAnimatorBackend());
        } else {
            return new ValueAnimatorWrapper(new AnimatorEngine());
        }
    }
}
