/*
 * Always registers a new account, with no guest check. It sets a register request built from the
 * activity's parameters, gives the register task the username and hashed password, then dispatches
 * it.
 */
package unnamed;

import com.wellatro.news.ui.settings.RegisterActivity;

public class RegisterNewUserRunnable implements Runnable {

    final RegisterActivity activity;

    public RegisterNewUserRunnable(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void run() {
        RegisterActivity.setRequest(activity, new RegisterRequest(RegisterActivity.getRequestParam(activity)));
        RegisterActivity.getRegisterTask(activity).loginWithHashedPassword(RegisterActivity.getUsername(activity), RegisterActivity.getPassword(activity), true);
        RegisterActivity.getRegisterTask(activity).dispatch();
    }
}
