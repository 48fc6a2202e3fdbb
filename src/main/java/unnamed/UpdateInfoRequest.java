/*
 * Reuses the login request's setup and parameters, but sends them to user/update-info.
 */
package unnamed;

public class UpdateInfoRequest extends LoginRequest {
	private static final String TAG = UpdateInfoRequest.class.getSimpleName();
	
	public UpdateInfoRequest(TaskListener listener) {
		super(listener);
		this.request.setPath("user/update-info");
		name = "update-info";
	}
	
}
