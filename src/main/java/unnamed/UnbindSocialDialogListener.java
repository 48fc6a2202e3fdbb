/*
 * Unbind confirmation. The left button only dismisses. The right one clears the stored Weibo
 * token, dismisses, then calls BindSocialActivity.h.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.ui.settings.BindSocialActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

public class UnbindSocialDialogListener implements SimpleDialog.SimpleDialogListener {

    final BindSocialActivity activity;

    public UnbindSocialDialogListener(final BindSocialActivity target) {
        activity = target;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        WeiboHelper.clearToken(this.activity);
        dialog.dismiss();
        BindSocialActivity.h(this.activity);
    }
}
