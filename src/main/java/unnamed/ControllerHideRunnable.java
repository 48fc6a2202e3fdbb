package unnamed;

import com.wellatro.video.view.controller.BaseVideoControllerView;

/**
 * Wraps controllerView.setControlsHidden(true) so that a hide can be posted or scheduled as a Runnable.
 */
public class ControllerHideRunnable implements Runnable {
    final BaseVideoControllerView controllerView;

    public ControllerHideRunnable(BaseVideoControllerView baseVideoControllerView) {
        this.controllerView = baseVideoControllerView;
    }

    public void run() {
        this.controllerView.setControlsHidden(true);
    }
}
