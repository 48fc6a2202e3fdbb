package unnamed;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnCancelListener {

	final CancellableTask task;

	DialogCancelListener2(CancellableTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		// Cancelling the dialog also cancels the bound task with cancel(true).
		task.cancel(true);
	}
}
