package unnamed;

import android.app.Dialog;
import android.content.Intent;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;
import com.wellatro.news.ui.settings.BindSocialActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

public class SearchResultShareDialogListener implements SimpleDialog.SimpleDialogListener {
    final SearchResultPageActivity activity;

    public SearchResultShareDialogListener(final SearchResultPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        // Shares directly when either check passes; otherwise opens binding, whose result comes
        // back under request code 1001.
        if (WeiboHelper.isTokenValid() || WeiboShareHelper.isAuthorized()) { // 直接分享
            ChannelPageActivity.shareToSocial(activity, activity.channel.name, true);
        } else { // 去绑定
            Intent intent = new Intent(activity, BindSocialActivity.class);
            activity.startActivityForResult(intent, 1001);
        }
        // The dismissal and both reports happen on either branch, even when only binding was
        // started.
        dialog.dismiss();
        EventReporter.reportEvent(3106, activity.channel, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "book_channel_share_agree");
    }
}
