/*
 * Cancel button of the open-document dialog. It only cancels the dialog, so no document is opened.
 */
package unnamed;

import android.content.DialogInterface;

class OpenDocCancelListener implements DialogInterface.OnClickListener {
    final TestPagePresenter presenter;

    OpenDocCancelListener(TestPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
