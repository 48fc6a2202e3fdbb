/*
 * Forwards a controller seek bar's events to the controller's monitor: user moves set the volume,
 * and touch start and touch end bracket the drag.
 */
package unnamed;

import android.widget.SeekBar;

import com.wellatro.video.view.controller.BaseVideoControllerView;

public class ControllerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BaseVideoControllerView controllerView;

    public ControllerSeekBarListener(BaseVideoControllerView baseVideoControllerView) {
        this.controllerView = baseVideoControllerView;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user moves reach setVolume, so setting the bar's progress from code does not feed
        // back into the volume.
        if (fromUser) {
            this.controllerView.monitor.setVolume(progress);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        this.controllerView.monitor.onSeekStart();
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.controllerView.onSeekComplete();
        this.controllerView.monitor.onSeekEnd();
    }
}
