/*
 * Checked exception carrying the numeric status code or error code of a failed or cancelled follow
 * task.
 */
package unnamed;

public class FollowException extends Exception {

    public int code;

    public FollowException(int code) {
        this.code = code;
    }

}
