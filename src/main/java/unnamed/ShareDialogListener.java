/*
 * Handles the two buttons of the share dialog on a content list. The left button only dismisses
 * the dialog. The right button opens the social-binding screen when no account is authorized, or
 * otherwise shares the current channel, and then dismisses the dialog and reports the event.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;
import com.wellatro.news.ui.settings.BindSocialActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

/**
 * Event listener triggered by user actions on SHARE dialog.
 */
public class ShareDialogListener implements SimpleDialog.SimpleDialogListener {
    final ContentListActivity activity;

    public ShareDialogListener(ContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        //check if there is social account binding option
        if (!WeiboHelper.isTokenValid() && !WeiboShareHelper.isAuthorized()) {
            // The binding screen returns its result to the activity's onActivityResult under
            // request code 1001.
            Intent intent = new Intent(activity, BindSocialActivity.class);
            activity.startActivityForResult(intent, 1001);
        } else {
            // Reads activity.channel without a null check.
            ChannelPageActivity.shareToSocial(activity, activity.channel.name, true);
        }
        dialog.dismiss();

        // Reporting and analytics run on both paths, including when the user was only sent to bind
        // an account.
        EventReporter.reportEvent(3106, activity.channel, CommonBusinessModule.getInstance().groupId,
                CommonBusinessModule.getInstance().groupFromId);
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "book_channel_share_agree");
    }
}
