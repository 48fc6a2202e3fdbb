/*
 * Moves two int pairs in step as the animation runs: each update reads getAnimatedFloat once and
 * passes Interpolators.lerp of the first pair and of the second pair to indicator.a. The
 * constructor takes indicator first, then the start and end of each pair, and that order decides
 * which pair fills which argument of a.
 */
package unnamed;

import android.support.design.widget.TabLayout;

/**
 * Interpolates both value pairs by the animated fraction and passes the results to the indicator.
 */
public class TabColorAnimListener implements ValueAnimatorWrapper.UpdateListener {

    final int colorStart;
    final int colorEnd;
    final int altColorStart;
    final int altColorEnd;
    final TabLayout.d indicator;

    public TabColorAnimListener(TabLayout.d indicator, int colorStart, int colorEnd, int altColorStart, int altColorEnd) {
        this.indicator = indicator;
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;
        this.altColorStart = altColorStart;
        this.altColorEnd = altColorEnd;
    }

    @Override
    public void onUpdate(ValueAnimatorWrapper animator) {
        final float fraction = animator.getAnimatedFloat();
        indicator.a(Interpolators.lerp(colorStart, colorEnd, fraction),
                Interpolators.lerp(altColorStart, altColorEnd, fraction));
    }
}
