/*
 * Shows the switcher's next text, removes any pending view.switchTask callbacks, then reposts
 * itself after the view's switch interval, so texts keep rotating until the callbacks are removed.
 */
package unnamed;

import com.wellatro.customwidgets.textview.YdTextSwitchView;

public class TextSwitchRunnable implements Runnable {
    final YdTextSwitchView view;

    public TextSwitchRunnable(YdTextSwitchView viewArg) {
        this.view = viewArg;
    }

    @Override
    public void run() {
        YdTextSwitchView.showNextText(view);
        view.removeCallbacks(view.switchTask);
        view.postDelayed(this, YdTextSwitchView.getSwitchInterval(view));
    }
}
