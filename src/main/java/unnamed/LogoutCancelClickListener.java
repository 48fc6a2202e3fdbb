package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.ui.settings.ProfilePageActivity;

/**
 * Only dismisses the dialog. The stored activity is never read here.
 */
public class LogoutCancelClickListener implements android.content.DialogInterface.OnClickListener {
    final ProfilePageActivity activity;

    public LogoutCancelClickListener(ProfilePageActivity profilepageactivity)
    {
        activity = profilepageactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
