/*
 * Per-frame update for a switch button's animator: it writes interpolated values into the button's
 * view state and requests a redraw. States 1, 3 and 4 blend each field between the before and
 * after states. State 5 moves only the knob position directly, then derives the colors and radius
 * from where the knob sits between its minimum and maximum x.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.wellatro.customwidgets.button.YdSwitchButton;

public class SwitchButtonUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final YdSwitchButton button;

    public SwitchButtonUpdateListener(YdSwitchButton button) {
        this.button = button;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        float ratio = ((Float) animator.getAnimatedValue()).floatValue();

        switch (YdSwitchButton.getAnimateState(this.button)) {
            case 1:
            case 3:
            case 4:
                // Colors blend through the ARGB evaluator, while radius and position blend
                // linearly. For example, before x 10, after x 110 and ratio 0.3 give 40.
                YdSwitchButton.getViewState(this.button).checkedLineColor = (int) YdSwitchButton.getArgbEvaluator(button).evaluate(ratio, YdSwitchButton.getBeforeState(this.button).checkedLineColor, YdSwitchButton.getAfterState(this.button).checkedLineColor);
                YdSwitchButton.getViewState(this.button).radius = (YdSwitchButton.getBeforeState(this.button).radius + (YdSwitchButton.getAfterState(this.button).radius - YdSwitchButton.getBeforeState(this.button).radius) * ratio);
                // In state 1 the knob stays where it is; only states 3 and 4 move it.
                if (YdSwitchButton.getAnimateState(this.button) != 1) {
                    YdSwitchButton.getViewState(this.button).buttonX = (YdSwitchButton.getBeforeState(this.button).buttonX + (YdSwitchButton.getAfterState(this.button).buttonX - YdSwitchButton.getBeforeState(this.button).buttonX) * ratio);
                }
                YdSwitchButton.getViewState(this.button).checkStateColor = (int) YdSwitchButton.getArgbEvaluator(this.button).evaluate(ratio, YdSwitchButton.getBeforeState(this.button).checkStateColor, YdSwitchButton.getAfterState(this.button).checkStateColor);
                break;
            case 5:
                YdSwitchButton.ViewState viewState = YdSwitchButton.getViewState(this.button);
                float f = YdSwitchButton.getBeforeState(this.button).buttonX;
                viewState.buttonX = (ratio * (YdSwitchButton.getAfterState(this.button).buttonX - YdSwitchButton.getBeforeState(this.button).buttonX) + f);

                // This is the knob's fraction of its travel: min 10, max 110 and x 60 give 0.5.
                // That value sets the check color halfway between the unchecked and checked
                // colors, the radius to half the button radius, and the line color halfway from 0.
                float radio = (YdSwitchButton.getViewState(this.button).buttonX - YdSwitchButton.getButtonMinX(this.button)) / (YdSwitchButton.getButtonMaxX(this.button) - YdSwitchButton.getButtonMinX(this.button));
                YdSwitchButton.getViewState(this.button).checkStateColor = (int) YdSwitchButton.getArgbEvaluator(this.button).evaluate(radio, YdSwitchButton.getUncheckColor(this.button), YdSwitchButton.getCheckedColor(this.button));
                YdSwitchButton.getViewState(this.button).radius = (YdSwitchButton.getButtonRadius(this.button) * radio);
                YdSwitchButton.getViewState(this.button).checkedLineColor = (int) YdSwitchButton.getArgbEvaluator(this.button).evaluate(radio, Integer.valueOf(0), YdSwitchButton.getCheckLineColor(this.button));
        }

        // Runs for every state, so frames in the other states still redraw.
        this.button.postInvalidate();
    }
}
