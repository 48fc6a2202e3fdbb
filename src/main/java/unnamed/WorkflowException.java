/*
 * Task exception that only passes an error code on to TaskException.
 */
package unnamed;

public class WorkflowException extends TaskException{
	public WorkflowException(int errorCode){
		super(errorCode);
	}
}
