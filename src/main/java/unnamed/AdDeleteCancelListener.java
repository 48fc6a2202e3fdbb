/*
 * Cancel button of the ad delete list length dialog. It cancels the dialog and leaves the stored
 * length unchanged.
 */
package unnamed;

import android.content.DialogInterface;

class AdDeleteCancelListener implements DialogInterface.OnClickListener {
    final TestPagePresenter presenter;

    AdDeleteCancelListener(TestPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
