package unnamed;

import android.app.Dialog;

import com.wellatro.news.ui.settings.ProfilePageActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

/**
 * The left button only dismisses; the right button logs out.
 */
public class ProfileLogoutDialogListener implements SimpleDialog.SimpleDialogListener {
    final ProfilePageActivity activity;

    public ProfileLogoutDialogListener(ProfilePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        // The token is removed and the account saved before onAccountCleared runs.
        account.removeToken(0);
        account.saveAccount();
        dialog.dismiss();
        ProfilePageActivity.onAccountCleared(activity);
    }
}
