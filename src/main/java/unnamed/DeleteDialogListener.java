/*
 * Handles the two buttons of the delete confirmation dialog. The left button asks the activity's
 * presenter to delete the selected items. Both buttons then close the dialog.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.ui.ugc.view.impl.UGCActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

class DeleteDialogListener implements SimpleDialog.SimpleDialogListener {

    final UGCDeleteClickListener clickListener;

    DeleteDialogListener(UGCDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        // The presenter is found through the activity held by the click listener that built this
        // dialog. The delete is started before the dialog is dismissed.
        UGCActivity.getPresenter(clickListener.activity).deleteSelected();
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        dialog.dismiss();
    }
}
