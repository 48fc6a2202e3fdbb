/*
 * Runnable that executes one task, removes it from its dispatcher and then asks the dispatcher to
 * dispatch again.
 */
package unnamed;

public class DispatchTask implements Runnable
{
	public DispatchTask(TaskDispatcher paramTaskDispatcher, Task paramTask)
	{
		this.task = paramTask;
		this.caller = paramTaskDispatcher;
	}

	Task task;
	TaskDispatcher caller;

	public void run()
	{
		this.task.execute2();
		this.caller.removeTask(this.task);
		this.caller.dispatch(true);
	}

}
