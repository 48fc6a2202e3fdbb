/*
 * Cancel button of the publish website dialog. It cancels the dialog and launches nothing.
 */
package unnamed;

import android.content.DialogInterface;

class WmPublishCancelListener implements DialogInterface.OnClickListener {
    final TestPagePresenter presenter;

    WmPublishCancelListener(TestPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
