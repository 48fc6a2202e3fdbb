/*
 * Task exception with code 0, whose table message is "task success".
 */
package unnamed;

public class UnspecifiedTaskException extends TaskException {
	protected UnspecifiedTaskException() {
		super(0);
	}
}
