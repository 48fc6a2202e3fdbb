/*
 * Advances a switch button's animation state when an animator ends. State 1 moves to 2 and resets
 * the line color and radius. States 3, 4 and 5 return to 0; 4 and 5 also notify a checked change,
 * and 5 first flips the checked flag. State 2 and unknown states are left alone, and each change
 * is followed by postInvalidate so the button redraws.
 */
package unnamed;

import android.animation.Animator;

import com.wellatro.customwidgets.button.YdSwitchButton;

public class SwitchButtonAnimatorListener implements Animator.AnimatorListener {
    final YdSwitchButton button;

    public SwitchButtonAnimatorListener(YdSwitchButton button) {
        this.button = button;
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        switch (YdSwitchButton.getAnimateState(this.button)) {
            case 1:
                YdSwitchButton.setAnimateState(button, 2);
                YdSwitchButton.getViewState(this.button).checkedLineColor = 0;
                YdSwitchButton.getViewState(this.button).radius = YdSwitchButton.getButtonRadius(this.button);
                this.button.postInvalidate();
                break;
            case 3:
                YdSwitchButton.setAnimateState(this.button, 0);
                this.button.postInvalidate();
                break;
            case 4:
                YdSwitchButton.setAnimateState(this.button, 0);
                this.button.postInvalidate();
                YdSwitchButton.notifyCheckedChanged(this.button);
                break;
            case 5:
                // The checked flag is flipped before the notification, so the callback sees the
                // new value.
                YdSwitchButton.setCheckedState(this.button, !YdSwitchButton.isCheckedState(this.button));
                YdSwitchButton.setAnimateState(this.button, 0);
                this.button.postInvalidate();
                YdSwitchButton.notifyCheckedChanged(this.button);
                break;
            case 2:
            default:
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
