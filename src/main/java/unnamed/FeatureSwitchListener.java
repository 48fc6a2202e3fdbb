/*
 * Switch listener that passes each new checked state straight to the continuous-play setting of
 * the VideoPlaybackController singleton. Nothing is stored or reported here.
 */
package unnamed;

import com.wellatro.customwidgets.button.YdSwitchButton;

class FeatureSwitchListener implements YdSwitchButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    FeatureSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(YdSwitchButton ydswitchbutton, boolean flag) {
        VideoPlaybackController.getInstance().setContinuousPlay(flag);
    }
}
