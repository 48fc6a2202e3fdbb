package unnamed;

import android.app.Dialog;
import android.content.Intent;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;
import com.wellatro.news.ui.settings.BindSocialActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

public class ShareConfirmDialogListener implements SimpleDialog.SimpleDialogListener {
    final ChannelPageActivity activity;

    public ShareConfirmDialogListener(ChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        // Either a valid Weibo token or a Weibo share authorization is enough to share directly.
        if (WeiboHelper.isTokenValid() || WeiboShareHelper.isAuthorized()) {
            ChannelPageActivity.shareToSocial(activity, activity.channel.name, true);
        } else {
            Intent intent = new Intent(activity, BindSocialActivity.class);
            // Request code 1001 lets the activity identify the binding result when it comes back.
            activity.startActivityForResult(intent, 1001);
        }
        dialog.dismiss();
        // The report and the analytics event run on both paths, including when binding was started
        // instead of sharing.
        EventReporter.reportEvent(3106, 
                activity.channel, 
                CommonBusinessModule.getInstance().groupId, 
                CommonBusinessModule.getInstance().groupFromId);
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "book_channel_share_agree");
    }
}
