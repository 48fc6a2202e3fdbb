/*
 * Handles the choice made in the avatar source selector. A gallery choice starts an image-pick
 * intent for a result, a camera choice hands off to takePhoto, and the dialog then closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.ProfilePageActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleSelectorDialog;

public class AvatarSourceListener implements SimpleSelectorDialog.SelectorListener {
    final ProfilePageActivity activity;

    public AvatarSourceListener(ProfilePageActivity profilepageactivity)
    {
        activity = profilepageactivity;
    }

    @Override
    public void onItemSelected(Dialog dialog, String choice)
    {
        // A null choice leaves the dialog open; any other choice, even one that matches neither
        // label, dismisses it.
        if(choice != null)
        {
            if(choice.equals(activity.getString(R.string.device_gallery)))
            {
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                activity.startActivityForResult(intent, 23456);
            } else
            if(choice.equals(activity.getString(R.string.device_camera)))
                ProfilePageActivity.takePhoto(activity);
            dialog.dismiss();
        }
    }
}
