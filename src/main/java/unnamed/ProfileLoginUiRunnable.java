/*
 * Posted to the UI thread by ProfileLoginCallback; it calls handleLoginFinished on that callback's
 * activity.
 */
package unnamed;

import com.wellatro.news.ui.settings.ProfilePageActivity;

class ProfileLoginUiRunnable implements Runnable
{
    final ProfileLoginCallback loginCallback;

    ProfileLoginUiRunnable(ProfileLoginCallback profilelogincallback)
    {
        loginCallback = profilelogincallback;
    }

    @Override
    public void run()
    {
        ProfilePageActivity.handleLoginFinished(loginCallback.activity);
    }
}
