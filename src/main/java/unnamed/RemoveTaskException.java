/*
 * Thrown by TaskQueue.removeTask; TaskDispatcher answers it by resetting itself.
 */
package unnamed;

public class RemoveTaskException extends TaskException{
	public RemoveTaskException(int errorCode){
		super(errorCode);
	}
}
