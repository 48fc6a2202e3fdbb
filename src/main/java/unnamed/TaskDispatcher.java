/*
 * Runs tasks on a fixed pool of four threads and counts how many dispatched pieces hold a slot.
 * addTask submits a TaskRunnable, which queues the task and then dispatches. dispatch takes as
 * many DispatchTasks from the TaskQueue as there are free slots and executes them; ConsumeRunnable
 * frees a slot before doing the same. Slot counting and dispatch share this object's lock. A
 * slot-count or removal error replaces the singleton with a new dispatcher.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskDispatcher {
	
	private final static String TAG = TaskDispatcher.class.getSimpleName();
	
	public static final int MAX_CONUM = 4;// Max concurrent threads
	public static final int MAX_QUEUE_SIZE = 20;// Max queue size
	
	Context context = null;
	Handler handler = null;
	
	/**
	 * Set by init and by reset; reset holds only the instance lock while it replaces this.
	 */
	static volatile TaskDispatcher instance = null;
	
	int runningCount = 0;
		
	List<DispatchTask> waitingList = new ArrayList<DispatchTask>();
	TaskQueue  taskQueue = null;

	private BlockingQueue<Runnable> blockingQueue = null;
	private ThreadPoolExecutor executor = null;
	private Runnable consumeRunnable = new ConsumeRunnable(this);
	private Runnable relieveRunnable = new RelieveRunnable(this);

	private HandlerThread workerThread;
	private Handler workerHandler;
	
	TaskDispatcher(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
		this.taskQueue = new TaskQueue();
		this.blockingQueue = new ArrayBlockingQueue<Runnable>(MAX_QUEUE_SIZE);
		// Four core and four maximum threads with a 20-place queue. Because core equals maximum,
		// the 1200 ms keep-alive does not shrink the pool.
		this.executor = new ThreadPoolExecutor(MAX_CONUM, MAX_CONUM, 1200, TimeUnit.MILLISECONDS, this.blockingQueue);

		workerThread = new HandlerThread("TaskDispatcher_worker");
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper());
	}

	/**
	 * Only the first call creates the instance; the arguments of later calls are ignored.
	 */
	public static synchronized void init(Context context, Handler handler) {
		if (instance == null) {
			instance = new TaskDispatcher(context, handler);
		}
	}

	public static synchronized TaskDispatcher getInstance(Context context){
		if (instance == null) {
			Context appContext = context.getApplicationContext();
			TaskDispatcher.init(appContext, new Handler(appContext.getMainLooper()));
		}
		return instance;
	}

	public Handler getHandler() {
		return  this.handler;
	}

	/**
	 * Returns false only when 20 runnables are waiting at the time of the check. The task reaches
	 * the TaskQueue later, on a pool thread.
	 */
	public boolean addTask(final Task task) {
		try {
			if (executor.getQueue().size() >= MAX_QUEUE_SIZE) {
				LogHelper.logInfo(TAG ,"the thread pool's blocking queue is full now, reject to add new task");
				LogHelper.logInfo(TAG, task.toString());
				return false;
			} else {
				executor.execute(new TaskRunnable(this, task));
				return true;
			}
		} catch (RejectedExecutionException e) {
			e.printStackTrace();
		}

		return true;
	}

	private synchronized void acquireSlot() throws ThreadLimitException{
		if(runningCount >= TaskDispatcher.MAX_CONUM){
			throw new ThreadLimitException(ErrorMessages.consumeThreadError);
		}else{
			runningCount++;
		}
	}

	private synchronized void releaseSlot() throws ThreadLimitException{
		if(runningCount <= 0){
			throw new ThreadLimitException(ErrorMessages.relieveThreadError);
		}else{
			runningCount--;
		}
	}

	/**
	 * Not synchronized; dispatch calls it while holding the lock. With three running it returns 1.
	 */
	public int getAvailableSlots() {
		return MAX_CONUM - runningCount;
	}

	synchronized void removeTask(Task task) {
		try {
			taskQueue.removeTask(task);
		} catch (RemoveTaskException e) {
			reset();
		}
	}

	/**
	 * Example: with four running and consume true, the count drops to three, so one slot is free.
	 * fillList adds at most one DispatchTask, which is executed and counted, bringing the count
	 * back to four.
	 */
	synchronized void dispatch(boolean consume) {
		try{
			if (consume) {
				releaseSlot();
			}
			int slots = getAvailableSlots();
			if (slots == 0) {
				return;
			}
			waitingList.clear();
			taskQueue.fillList(waitingList, slots);

			for (int i = 0; i < this.waitingList.size(); i++) {
				DispatchTask waitingTask = this.waitingList.get(i);
				try {
					executor.execute(waitingTask);
				} catch (RejectedExecutionException e) {
					throw new ThreadLimitException(ErrorMessages.concurrentRejected);
				}
				// The slot is counted after execute, so if acquireSlot throws, that piece has
				// already been submitted.
				acquireSlot();
			}
		} catch (ThreadLimitException tle) {
			reset();
		}
	}
	
	/**
	 * shutdownNow interrupts the pool's threads and drops queued runnables. Callers that still
	 * hold this old object keep using it.
	 */
	private void reset(){
		executor.shutdownNow();
		instance =  new TaskDispatcher(context, handler);
	}
	
	public void cancelAll(){
		if (taskQueue != null) {
			taskQueue.cancelAll();
		}
	}

}
