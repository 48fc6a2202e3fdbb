/*
 * Callback that receives finished tasks from TaskFinishNotifier and also declares onCancel.
 */
package unnamed;

public interface TaskListener
{
	public abstract void onTaskFinished(Task task);
	void onCancel();
}
