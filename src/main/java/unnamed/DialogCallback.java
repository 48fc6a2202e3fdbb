/*
 * Listener for a two-button permission dialog. Either button dismisses the activity's current
 * dialog and clears its reference; then the left button reports denial and the right button
 * reports a grant to the optional callback.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

public class DialogCallback implements SimpleDialog.SimpleDialogListener {
    @Override
    public void onLeftClick(Dialog dialog) {
        if(this.activity.dialog != null) {
            activity.dialog.dismiss();
            // Cleared so the activity no longer holds the dismissed dialog.
            activity.dialog = null;
        }
        if(this.callback != null) {
            this.callback.onDenied();
        }
    }

    @Override
    public void onRightClick(Dialog dialog) {
        if(this.activity.dialog != null) {
            activity.dialog.dismiss();
            activity.dialog = null;
        }
        if(this.callback != null) {
            this.callback.onGranted();
        }
    }

    final BaseActivity activity;
    final BaseActivity.PermissionCallback callback;

    public DialogCallback(BaseActivity activity, BaseActivity.PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
