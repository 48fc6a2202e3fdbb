package unnamed;

import android.app.Dialog;

import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.view.controller.VideoConfirmControllerView;

/**
 * The mobile-data dialog's buttons: the left one cancels, the right one plays on without wifi.
 * What a dismissal without the right button means is settled by ConfirmDismissListener.
 */
public class ConfirmDialogCallback implements SimpleDialog.SimpleDialogListener {
    final VideoConfirmControllerView controllerView;

    public ConfirmDialogCallback(VideoConfirmControllerView controllerView) {
        this.controllerView = controllerView;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        controllerView.flowConfirmed = true;
        dialog.dismiss();
        controllerView.allowPlayWithoutWifi();
    }
}
