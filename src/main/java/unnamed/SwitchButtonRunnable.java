/*
 * Delayed task that starts a switch button's pending drag, but only when no animation is running.
 */
package unnamed;

import com.wellatro.customwidgets.button.YdSwitchButton;

public class SwitchButtonRunnable implements Runnable {
    final YdSwitchButton button;

    public SwitchButtonRunnable(YdSwitchButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        if(!YdSwitchButton.isAnimating(this.button)) {
            YdSwitchButton.startPendingDrag(this.button);
        }
    }
}
