package unnamed;

import com.wellatro.news.R;

/**
 * Finishes logout handling and always refreshes the settings screen.
 */
class LoginFinishedListener implements AbstractLoginTask.LoginFinishListener {

    final SettingsFragment fragment;

    LoginFinishedListener(SettingsFragment settingsfragment2) {
        fragment = settingsfragment2;
    }

    @Override
    public void onLoginFinished(int i) {
        // 8 is View.GONE.
        fragment.loadingView.setVisibility(8);
        if(fragment.account != null && i == 0) {
            Account2.notifyLogout();
        } else if(i != -2) {
            ToastUtil.show(R.string.operation_fail, false);
        }
        fragment.refreshSettings();
    }
}
