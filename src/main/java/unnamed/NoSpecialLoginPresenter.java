/*
 * A LoginPresenter without the special login. shouldShowSpecialLogin returns false, so
 * LightLoginFragment hides that button, and onSpecialLogin does nothing.
 */
package unnamed;

import android.app.Activity;

public class NoSpecialLoginPresenter extends LoginPresenter {
    private static String TAG = "LoginPresenter";

    public NoSpecialLoginPresenter(Activity activity, LoginContract.View2 loginView, String callingActivityTag) {
        super(activity, loginView, callingActivityTag);
    }

    @Override
    public boolean shouldShowSpecialLogin() {
        return false;
    }

    @Override
    public void onSpecialLogin() {

    }
}
