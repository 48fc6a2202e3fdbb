/*
 * Runnable posted to the task's handler that passes the finished task to its current listener, if
 * it has one.
 */
package unnamed;

class TaskFinishNotifier implements Runnable
{
	TaskFinishNotifier(Task task)
	{
		this.task = task;
	}

	final Task task;

	public void run()
	{
		this.task.markDispatched(true);
		if (this.task.getListener() != null)
			this.task.getListener().onTaskFinished(this.task);
	}
}
