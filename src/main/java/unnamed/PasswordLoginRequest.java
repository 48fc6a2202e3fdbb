package unnamed;

/**
 * Reuses the LoginRequest setup but sends to user/login. getAccount returns the inherited user.
 */
public class PasswordLoginRequest extends LoginRequest {
	private static final String TAG = PasswordLoginRequest.class.getSimpleName();
	private String account = null;
	private String passwordHash = null;
	
	public PasswordLoginRequest(TaskListener listener) {
		super(listener);
		this.request.setPath("user/login");
		name = "login";
	}
	
	@Override
	public Account2 getAccount() {
		return user;
	}
	
	public void addParam(String key, String value) {
		this.request.putParam(key, value);
	}
	
}
