/*
 * Checks the outcome of a login task started from the home screen. Result 0 compares the cached
 * account with the activity's loginAccount. Result -1 shows a failure toast, and any other value
 * is ignored.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class NavibarLoginFinishedListener implements AbstractLoginTask.LoginFinishListener {
    final NavibarHomeActivity activity;

    public NavibarLoginFinishedListener(NavibarHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginFinished(int success) {
        switch (success) {
            case 0:
                Account2 account = GlobalDataCache.getInstance().getAccount();
                // Logout is notified when either account is null or the user ids differ. For
                // example, loginAccount id 42 against cached id 42 does nothing, while cached id
                // 57 triggers notifyLogout.
                if (account == null || activity.loginAccount == null || activity.loginAccount.userId != account.userId) {
                    Account2.notifyLogout();
                }
                break;
            case -1:
                ToastUtil.show(R.string.operation_fail, false);
                break;
            default:
                break;
        }
    }
}
