/*
 * Cancel listener that runs the given action when the dialog is cancelled; createHelpDialog
 * installs it only for a non-null action.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogCancelRunnableListener implements DialogInterface.OnCancelListener {

    final Runnable cancelAction;

    DialogCancelRunnableListener(Runnable runnable) {
        this.cancelAction = runnable;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.cancelAction.run();
    }
}
