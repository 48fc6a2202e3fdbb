/*
 * Runnable that passes the captured text to ProfilePageActivity.updateName for the captured
 * activity when it is run.
 */
package unnamed;

import com.wellatro.news.ui.settings.ProfilePageActivity;

public class ProfileNameUpdateRunnable implements Runnable {
    final ProfilePageActivity activity;
    final String text;

    public ProfileNameUpdateRunnable(ProfilePageActivity profilepageactivity, String s)
    {
        activity = profilepageactivity;
        text = s;
    }

    @Override
    public void run()
    {
        ProfilePageActivity.updateName(activity, text);
    }
}
