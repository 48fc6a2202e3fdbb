/*
 * Logs in with a stored account. A password login is sent when credits are present. Usernames
 * starting with HG_ or hg_ get a hashed-password login that uses the username as the secret. Any
 * other account gets the login UI on the main thread, and request replies go to the application's
 * mListener.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

public class LoginRunnable implements Runnable {

  final HipuApplication application;

  final Account2 info;

  public LoginRunnable(HipuApplication application, Account2 info) {
    this.application = application;
    this.info = info;
  }

  @Override
  public void run() {
    if (info.credits != null) {
      LogHelper.logVerbose(HipuApplication.TAG, "Login with name & credits");

      PasswordLoginRequest loginRequest = new PasswordLoginRequest(application.mListener);
      loginRequest.loginWithPassword(info.username,
          info.credits,
          true);
      loginRequest.execute();
    } else if (info.username.startsWith("HG_") || info.username.startsWith("hg_")) {
      // method 2: hide account
      LogHelper.logVerbose(HipuApplication.TAG, "Login with hide account");

      PasswordLoginRequest loginRequest = new PasswordLoginRequest(application.mListener);
      loginRequest.loginWithHashedPassword(info.username,
          info.username,
          true);
      loginRequest.execute();
    } else {
      ThreadUtils.postToMain(new LoginUiRunnable(this));
    }
  }
}
