/*
 * Logout confirmation on the social-binding screen. The left button only dismisses. The right one
 * calls removeToken(0), saves the account, dismisses, then calls BindSocialActivity.h.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.ui.settings.BindSocialActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

public class LogoutDialogListener implements SimpleDialog.SimpleDialogListener {

    final BindSocialActivity activity;

    public LogoutDialogListener(final BindSocialActivity target) {
        activity = target;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        Account2 account2 = GlobalDataCache.getInstance().getAccount();
        account2.removeToken(0);
        account2.saveAccount();
        dialog.dismiss();
        BindSocialActivity.h(this.activity);
    }
}
