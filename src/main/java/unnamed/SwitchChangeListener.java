/*
 * Listens for check-state changes of the custom switch button on its test activity and holds that
 * activity. onCheckedChanged takes no action.
 */
package unnamed;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.SwitchButtonTestActivity;

public class SwitchChangeListener implements YdSwitchButton.OnCheckedChangeListener {
    public SwitchChangeListener(SwitchButtonTestActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(YdSwitchButton ydSwitchButton, boolean checked) {
    }

    final SwitchButtonTestActivity activity;
}
