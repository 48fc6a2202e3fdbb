/*
 * Starts registration from the register activity and picks the request type from the cached
 * account: a guest account gets an update-info request, anyone else a register request. In both
 * cases the request is set on the activity first. Then the activity's register task gets the
 * username and hashed password and is dispatched.
 */
package unnamed;

import com.wellatro.news.ui.settings.RegisterActivity;

public class RegisterGuestRunnable implements Runnable {

    final RegisterActivity activity;

    public RegisterGuestRunnable(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void run() {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        // An existing guest account ("HG_" prefix) is updated, otherwise a new account is registered
        if(account != null && account.userId > 0L && account.username.startsWith("HG_")) {
            LogHelper.logDebug(RegisterActivity.getTag(), (new StringBuilder()).append("old guest id=").append(account.userId).toString());
            LogHelper.logDebug(RegisterActivity.getTag(), (new StringBuilder()).append("old user name=").append(account.username).toString());
            RegisterActivity.setRequest(activity, new UpdateInfoRequest(RegisterActivity.getRequestParam(activity)));
            RegisterActivity.getRegisterTask(activity).loginWithHashedPassword(RegisterActivity.getUsername(activity), RegisterActivity.getPassword(activity), true);
            RegisterActivity.getRegisterTask(activity).dispatch();
        } else {
            RegisterActivity.setRequest(activity, new RegisterRequest(RegisterActivity.getRequestParam(activity)));
            RegisterActivity.getRegisterTask(activity).loginWithHashedPassword(RegisterActivity.getUsername(activity), RegisterActivity.getPassword(activity), true);
            RegisterActivity.getRegisterTask(activity).dispatch();
        }
    }
}
