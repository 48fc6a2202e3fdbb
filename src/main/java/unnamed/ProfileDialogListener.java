/*
 * Handles the two buttons of a dialog on the profile page. The left one only closes it; the right
 * one clears the stored token, closes the dialog and refreshes the bound-account state.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.ui.settings.ProfilePageActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

public class ProfileDialogListener implements SimpleDialog.SimpleDialogListener {
    final ProfilePageActivity activity;

    public ProfileDialogListener(ProfilePageActivity profilepageactivity)
    {
        activity = profilepageactivity;
    }

    @Override
    public void onLeftClick(Dialog dialog)
    {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog)
    {
        WeiboHelper.clearToken(activity);
        dialog.dismiss();
        ProfilePageActivity.refreshWeiboState(activity);
    }
}
