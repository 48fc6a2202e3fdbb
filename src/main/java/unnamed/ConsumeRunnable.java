/*
 * Runs a dispatch that first frees one running slot, then fills the free slots.
 */
package unnamed;

class ConsumeRunnable implements Runnable {

	final TaskDispatcher dispatcher;

	ConsumeRunnable(TaskDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public void run() {
		dispatcher.dispatch(true);
	}

}
