/*
 * Runs a dispatch that fills free slots without releasing one first.
 */
package unnamed;

class RelieveRunnable implements Runnable{

	final TaskDispatcher dispatcher;

	RelieveRunnable(TaskDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public void run() {
		dispatcher.dispatch(false);
	}
}
