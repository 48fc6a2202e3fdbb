/*
 * Exception that carries an error code; the codes map to messages in ErrorMessages.
 */
package unnamed;

public class TaskException extends Exception{
	public int errorCode = 2;
	
	public TaskException(int errorCode){
		this.errorCode = errorCode;
	}
	
	public TaskException(String detailMessage){
		super(detailMessage);
	}
	
	/**
	 * Uses the code's table entry only when no text was given; a code with no entry gives null.
	 */
	@Override
	public String getMessage() {
		String message =  super.getMessage();
		if(message ==null){
			message = ErrorMessages.errorMessages.get(errorCode);
		}
		return message;
	}
	
	public int getErrorCode(){
		return errorCode;
	}
}
