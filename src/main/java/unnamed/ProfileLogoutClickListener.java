/*
 * Dialog button handler that logs the profile page's user out and then dismisses the dialog,
 * whichever button index it receives.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.ui.settings.ProfilePageActivity;

public class ProfileLogoutClickListener implements android.content.DialogInterface.OnClickListener {
    final ProfilePageActivity activity;

    public ProfileLogoutClickListener(ProfilePageActivity profilepageactivity)
    {
        activity = profilepageactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        ProfilePageActivity.logout(activity);
        dialoginterface.dismiss();
    }
}
