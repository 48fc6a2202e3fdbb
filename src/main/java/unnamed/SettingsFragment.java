package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.offline.OfflineDownloadService;

/**
 * The settings page's fragment. Minimal version written by the core part from the members its
 * listeners use (push switch, loading view, account, offline service); its screen is not built here.
 */
public class SettingsFragment extends Fragment implements OfflineDownloadService.Callback {
    YdSwitchButton pushSwitch;
    View loadingView;
    Account2 account;
    int eventContext;
    OfflineDownloadService offlineService;

    /** Shows the push switch in the given state. */
    void updatePushState(boolean enabled) {
        if (pushSwitch != null) {
            pushSwitch.setChecked(enabled);
        }
    }

    /** Reloads the account and the push state after a login or logout. */
    void refreshSettings() {
        account = GlobalDataCache.getInstance().getAccount();
        updatePushState(HipuApplication.getInstance().mbEnablePush);
    }

    /** Turns push back on, as the reset confirmation asks. */
    void resetPushSettings() {
        HipuApplication.getInstance().mbEnablePush = true;
        UserPreferences.getInstance().setEnablePush(true);
        updatePushState(true);
    }

    /** Shows the loading view while an update check runs. */
    void setUpdateChecking(boolean checking) {
        if (loadingView != null) {
            loadingView.setVisibility(checking ? View.VISIBLE : View.GONE);
        }
    }

    void showClosePushDialog() {
    }

    @Override
    public void onOperationProgress(String itemId, String channelId, int progress) {
    }

    @Override
    public void onError(int errorId, String errorMsg) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public boolean needTotalProgress() {
        return false;
    }
}
