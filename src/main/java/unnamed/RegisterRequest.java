/*
 * Reuses the login request's setup, but posts to user/register and adds the device's IMEI hash.
 */
package unnamed;

public class RegisterRequest extends LoginRequest {
	private static final String TAG = RegisterRequest.class.getSimpleName();
	
	public RegisterRequest(TaskListener listener) {
		super(listener);
		this.request.setPath("user/register");
		request.putParam("deviceId",DeviceIdentity.getImeiHash());
		name = "register";
	}
}
