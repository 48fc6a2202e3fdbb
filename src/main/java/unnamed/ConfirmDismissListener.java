package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.view.controller.VideoConfirmControllerView;

/**
 * A mobile-data dialog closed without consent (cancel button or back key) stops the video; the
 * flag is cleared for the next prompt.
 */
public class ConfirmDismissListener implements DialogInterface.OnDismissListener {
    final VideoConfirmControllerView controllerView;

    public ConfirmDismissListener(VideoConfirmControllerView controllerView) {
        this.controllerView = controllerView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!controllerView.flowConfirmed) {
            controllerView.confirmPlay();
        }
        controllerView.flowConfirmed = false;
    }
}
