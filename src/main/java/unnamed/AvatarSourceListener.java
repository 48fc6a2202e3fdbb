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
    public void onItemSelected(Dialog dialog, String s)
    {
        // A null choice leaves the dialog open. Any other choice dismisses it, even one matching
        // neither label.
        if(s != null)
        {
            if(s.equals(activity.getString(R.string.device_gallery)))
            {
                Intent intent1 = new Intent("android.intent.action.PICK");
                intent1.setType("image/*");
                // The picked image comes back to onActivityResult tagged with request code 23456.
                activity.startActivityForResult(intent1, 23456);
            } else
            if(s.equals(activity.getString(R.string.device_camera)))
                ProfilePageActivity.takePhoto(activity);
            dialog.dismiss();
        }
    }
}
