package unnamed;

import android.content.DialogInterface;

class TaskCancelDialogListener implements DialogInterface.OnCancelListener {

	final CancellableTask task;

	TaskCancelDialogListener(CancellableTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		// Cancelling the dialog also cancels the bound task with cancel(true).
		task.cancel(true);
	}
}
