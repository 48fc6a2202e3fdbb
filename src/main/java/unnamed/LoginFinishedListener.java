/*
 * Login-finish callback for the settings fragment: it hides the loading view, acts on the result
 * code, then always refreshes the settings.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;

class LoginFinishedListener implements AbstractLoginTask.LoginFinishListener {

    final SettingsFragment fragment;

    LoginFinishedListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onLoginFinished(int code) {
        fragment.loadingView.setVisibility(View.GONE);
        // Example: with an account present, code 0 notifies logout. With a null account, code 0
        // falls through and shows the failure toast. Code -2 shows nothing.
        if(fragment.account != null && code == 0) {
            Account2.notifyLogout();
        } else if(code != -2) {
            ToastUtil.show(R.string.operation_fail, false);
        }
        fragment.refreshSettings();
    }
}
