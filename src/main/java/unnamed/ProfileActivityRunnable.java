/*
 * Runnable that calls ProfilePageActivity.refreshProfile for the activity it was built with
 * whenever it is run.
 */
package unnamed;

import com.wellatro.news.ui.settings.ProfilePageActivity;

public class ProfileActivityRunnable implements Runnable {
    final ProfilePageActivity activity;

    public ProfileActivityRunnable(ProfilePageActivity profilepageactivity)
    {
        activity = profilepageactivity;
    }

    @Override
    public void run()
    {
        ProfilePageActivity.refreshProfile(activity);
    }
}
