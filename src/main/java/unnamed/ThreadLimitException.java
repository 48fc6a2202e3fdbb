/*
 * Thrown for slot limits, rejected executions and tasks dropped from a full queue.
 */
package unnamed;

public class ThreadLimitException extends TaskException{
	public ThreadLimitException(int errorCode){
		super(errorCode);
	}
}
