/*
 * Ordered list of pending tasks, from which TaskDispatcher pulls DispatchTasks to fill free slots.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskQueue {
	private final static String TAG = TaskQueue.class.getSimpleName();

	List<Task> tasks = Collections.synchronizedList(new ArrayList<Task>());

	synchronized void addTask(Task task) {
		LogHelper.logVerbose(TAG, "addTask  " + task.toString() + " before size:" + tasks.size());
		int size = tasks.size();
		// Above 20 tasks the whole backlog is dropped. With 21 queued, each one is taken from the
		// front, cancelled and finished with code 1, leaving only the new task. Any exception
		// stops this early.
		if (size > TaskDispatcher.MAX_QUEUE_SIZE) {
			for (int i = 0; i < size; i++) {
				try {
					Task temp = tasks.get(0);
					tasks.remove(0);
					temp.cancel();
					temp.finishByError(new ThreadLimitException(1));
					temp.notifyFinished();
				} catch (Exception e) {
					break;
				}
			}
		}
		tasks.add(task);
	}

	synchronized void removeTask(Task task) throws RemoveTaskException{
		// A task that is not found causes an error only while 20 or more tasks are queued.
		if(tasks.remove(task) == false){
			if(tasks.size()<TaskDispatcher.MAX_QUEUE_SIZE){
			}else{
				throw new RemoveTaskException(ErrorMessages.removeFromQueueError);
			}
		}
	}

	/**
	 *
	 * Traversing the wait queue, fetch task, collect free slot
	 *
	 * @param list
	 *            separate list
	 * @param slots
	 *            number of available slots
	 */
	public synchronized void fillList(List<DispatchTask> list,int slots) {
		int remainSlots = slots;
		for (int i = 0; i < tasks.size(); i++) {
			Task task = tasks.get(i);
			task.dispatch(list, remainSlots);
			// Recomputed from the list size because one task may add several DispatchTasks; this
			// relies on the list starting empty.
			remainSlots = slots - list.size();
			if (remainSlots == 0) {
				break;
			}
		}
	}

	/**
	 * cancel all task manually
	 */
	synchronized void cancelAll() {
		LogHelper.logError(TAG, "Cancel tasks count:" + tasks.size() + " threadID:" + Thread.currentThread().getId());
		for (Task task : tasks) {
			task.cancel();
		}
	}
}
