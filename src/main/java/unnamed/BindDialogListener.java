/*
 * Handles the two buttons of the mobile-binding prompt: the left one only closes it; the right one
 * reports the bind click, closes it and opens mobile binding with the comment dialog's bind
 * listener, so a successful bind sends the comment.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.settings.MobileBindActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

class BindDialogListener implements SimpleDialog.SimpleDialogListener {
    final CommentDialog owner;

    BindDialogListener(CommentDialog owner) {
        this.owner = owner;
    }

    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        new ActionReporter.ActionBuilder(ActionMethod.A_ClickRealNameBind).send();
        dialog.dismiss();
        MobileBindActivity.launchWithListener(this.owner.activity, true, this.owner.bindListener);
    }
}
