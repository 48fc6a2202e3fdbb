/*
 * Base unit of background work run through TaskDispatcher. dispatch queues a DispatchTask and
 * moves the state from INIT to HAS_DISPATCH. execute2 then runs process, records a TaskResult,
 * calls onFinish and posts a TaskFinishNotifier to the task's handler, so the listener hears the
 * outcome on that handler. cancel sets a flag and interrupts the bound thread, and reset returns
 * the task to INIT.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.List;

public class Task {
	private static final String TAG = Task.class.getSimpleName();
	protected final Context context;
	private volatile boolean dispatched;
	protected volatile TaskResult result = null;
	State state = State.INIT;
	private boolean cancelled = false;
	private Thread thread;
	private volatile TaskListener listener;
	private Handler handler;

	protected Task(Context context, TaskListener listener) {
		// Keeps only the application context, not the context that was passed in.
		this.context = context.getApplicationContext();
		this.listener = listener;
	}

	void markDispatched(boolean paramBoolean) {
		if (paramBoolean) {
			return;
		}
		this.dispatched = true;
	}

	protected Context getContext() {
		return this.context;
	}

	public TaskListener getListener() {
		return this.listener;
	}

	public void setListener(TaskListener listener) {
		this.listener = listener;
	}

	public TaskResult getResult() {
		return this.result;
	}

	public Handler getHandler() {
		// Falls back to the dispatcher's handler when none has been set.
		return this.handler == null ? TaskDispatcher.getInstance(this.context).getHandler() : this.handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public String toString() {
		return getClass().getCanonicalName()+hashCode()
				+" threadID:"+Thread.currentThread().getId()
				+" id: ";
	}

	public void notifyFinished() {
		// With no listener nothing is posted, so the result can only be read through getResult.
		if (getListener() != null && ((getListener() != null))) {
			markDispatched(false);
			getHandler().post(new TaskFinishNotifier(this));
		}
	}

	public void finishSuccess() {
		this.state = State.HAS_FINISHED;
		this.result = new TaskResult(0);
	}

	public void finishByError(TaskException error) {
		LogHelper.logError(TAG, "finishByError  " + toString() + " error:" + error.getMessage());
		this.result = new TaskResult(error);
		this.state = State.HAS_FINISHED;
	}

	public void finishByCancel() {
		LogHelper.logError(TAG, "finishByCancel  " + toString());
		this.result = new TaskResult(1);
		this.state = State.HAS_FINISHED;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	/**
	 * Shares the lock with tryStart, so a cancel either sets the flag before the task binds its
	 * thread, or finds the bound thread and interrupts it.
	 */
	public synchronized void cancel() {
		LogHelper.logError(TAG, "flagCancel  " + toString());
		this.cancelled = true;
		if (this.thread != null) {
			try {
				this.thread.interrupt();
			} catch (Exception localException) {
			}
		}
	}

	public synchronized void reset() {
		this.cancelled = false;
		this.state = State.INIT;
	}

	// Returns true if already cancelled; otherwise binds the task to the running thread.
	private synchronized boolean tryStart() {
		boolean bool = true;
		if (!this.cancelled) {
			this.thread = Thread.currentThread();
			bool = false;
		}
		return bool;
	}

	/**
	 * Clears the current thread's interrupt flag, so an interrupt from cancel does not carry into
	 * later work on the same thread, and then unbinds the thread.
	 */
	private synchronized void toJson() {
		try {
			Thread.interrupted();
		} catch (Exception localException) {
		}
		this.thread = null;
	}

	public synchronized void dispatch(List<DispatchTask> queue,
			int paramInt) {
		// Only an INIT task is queued; a task that is already dispatched, running or finished is
		// ignored until reset.
		if (this.state == State.INIT) {
			queue.add(new DispatchTask(TaskDispatcher.getInstance(this.context), this));

			this.state = State.HAS_DISPATCH;
		}
	}

	public void execute2() {
		LogHelper.logVerbose(TAG, "run  " + toString());
		// A task cancelled before it starts still finishes with code 1 and notifies its listener.
		if (tryStart()) {
			finishByCancel();
			notifyFinished();
			return;
		}
		this.state = State.IS_RUNNING;
		try {
			process();
			finishSuccess();
		} catch (UnspecifiedTaskException ex) {
			toJson();
			finishByCancel();
		} catch (WorkflowException ex) {
			finishByError(ex);
		}catch (Throwable e) {
			String mes =e.getMessage();
			if (!TextUtils.isEmpty(mes)){
				LogHelper.logInfo(TAG, mes);
			}
			StackTraceElement[] trace = e.getStackTrace();
			if(trace!=null) {
				for (StackTraceElement stackTraceElement : trace) {
					if (stackTraceElement != null) {
						LogHelper.logInfo(TAG, stackTraceElement.getFileName() + stackTraceElement.getMethodName() + stackTraceElement.getLineNumber());
					}
				}
			}
			e.printStackTrace();
			finishByError(new WorkflowException(2));
		}
		onFinish();
		notifyFinished();
		
	}
	protected void onFinish(){

	}
	/**
	 * Subclasses override this; the base version throws, which execute2 records as error code 2.
	 */
	public void process() throws WorkflowException, UnspecifiedTaskException {
		throw new NullPointerException();
	}

	enum State {
		INIT,
		HAS_DISPATCH,
		IS_RUNNING,
		HAS_FINISHED
	}
}
