/*
 * Refreshes the profile avatar on the activity that the handler refers to, but only if that
 * activity can still be reached. A shared updating flag is raised for the length of the refresh.
 */
package unnamed;

import com.wellatro.news.ui.settings.ProfilePageActivity;

public class AvatarRefreshRunnable implements Runnable {
    final ProfilePageActivity.AvatarHandler activityRef;

    public AvatarRefreshRunnable(ProfilePageActivity.AvatarHandler handler)
    {
        activityRef = handler;
    }

    @Override
    public void run()
    {
        // Nothing happens if the reference, or the activity it holds, is null.
        if(ProfilePageActivity.AvatarHandler.getActivityRef(activityRef) != null && ProfilePageActivity.AvatarHandler.getActivityRef(activityRef).get() != null)
        {
            ProfilePageActivity.AvatarHandler.getUpdatingFlag().set(true);
            ProfilePageActivity.refreshAvatar(ProfilePageActivity.AvatarHandler.getActivityRef(activityRef).get());
            ProfilePageActivity.AvatarHandler.getUpdatingFlag().set(false);
        }
    }
}
