package unnamed;

import android.view.View;

import com.wellatro.news.R;

/**
 * Finishes logout handling and always refreshes the settings screen.
 */
class LoginFinishedListener implements AbstractLoginTask.LoginFinishListener {

    final SettingsFragment fragment;

    LoginFinishedListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onLoginFinished(int i) {
        fragment.loadingView.setVisibility(View.GONE);
        if(fragment.account != null && i == 0) {
            Account2.notifyLogout();
        } else if(i != -2) {
            ToastUtil.show(R.string.operation_fail, false);
        }
        fragment.refreshSettings();
    }
}
